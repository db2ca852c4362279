/*
 * Lists playback servers as cards titled with the server_text string followed by the server title.
 * For type "tv", the first bind of row 0 starts playback of that server in DetailsActivity and
 * reports its URL through onStreamSelected. Card taps go to the listener's onItemAction, and the
 * QR button opens a QrCodeDialog for that server's stream. The context must be a DetailsActivity,
 * since autoplay casts it to that type.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.utils.CustomCaptureActivity;

import java.util.List;

import app.config.Constants;
import app.qr.QrCodeDialog;

public class ServerAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * A raw list whose entries are cast to CommonModels in bindHolder and onItemClick.
     */
    private final List items;
    private final String type;
    /**
     * Set when row 0 is first bound for "tv", so the first server is started only once.
     */
    private ServerHolder lastHolder;
    private ServerListener listener;

    public ServerAdapter(Context context, List items, String type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_server, parent, false);
        return new ServerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ServerHolder) holder, position);
    }

    public void setListener(ServerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void bindHolder(ServerHolder holder, int position) {
        final CommonModels model = (CommonModels) items.get(position);

        String text = context.getResources().getString(R.string.server_text);
        // No separator is added, so any spacing between the label and the title must come from the
        // server_text string.
        holder.titleText.setText(text + model.getTitle());

        // اگر اولین سرور و نوع سریال، پخش خودکار
        if (position == 0 && type.equals("tv") && lastHolder == null) {
            // It stays set for the adapter's lifetime, so a recycled or rebound row 0 skips this
            // block.
            lastHolder = holder;

            ((DetailsActivity) context)
                    .initPlayer(model.getStremURL(), model.getServerType(), context, false);

            // The listener is told only after initPlayer has been called; with no listener
            // playback still starts.
            if (listener != null) {
                listener.onStreamSelected(model.getStremURL());
            }
        }

        // کلیک روی کارت
        holder.card.setOnClickListener(v -> onItemClick(position, holder, v));

        // کلیک روی QR
        holder.qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written to static fields in Constants, so they hold the last server whose QR
                // button was tapped; the title joins getTvName and getTitle with "_".
                Constants.streamUrl = model.getStremURL();
                Constants.streamTitle = model.getTvName() + "_" + model.getTitle();

                QrCodeDialog qrDialog = new QrCodeDialog((Activity) context);
                qrDialog.setMessage("آدرس سایت: " + Constants.siteAddress +
                        "\n لطفاً QR را اسکن کنید تا تصویر به تلویزیون شما منتقل شود.");
                qrDialog.setCancelable(true);
                qrDialog.setCaptureActivity(CustomCaptureActivity.class);
                qrDialog.show();
            }
        });
    }


    private void onItemClick(int position, ServerHolder holder, View v) {
        // With no listener a card tap does nothing; the position is the one captured at bind time.
        if (listener == null) return;

        // فراخوانی Callback
        listener.onItemAction(v, (CommonModels) items.get(position), position, holder);
    }

    /* =========================
       Listener
       ========================= */

    public interface ServerListener {
        void onItemAction(View v, CommonModels model, int position, ServerHolder holder);
        void onStreamSelected(String streamUrl);
    }

    public static class ServerHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public CardView card;
        ImageView qrButton;

        public ServerHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name);
            card = itemView.findViewById(R.id.card_view_home);
            qrButton = itemView.findViewById(R.id.qr_code_send);
        }
    }
}
