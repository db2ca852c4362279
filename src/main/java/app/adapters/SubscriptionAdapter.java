/*
 * Lists inactive subscriptions as rows, each showing a 1-based serial number, the plan title, the
 * payment timestamp and the start and expiry dates. All values are text taken from
 * InactiveSubscription. onCreateViewHolder inflates subscription_layout, SubscriptionViewHolder
 * caches its five text views, and onBindViewHolder passes each position to bindSubscription.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.model.InactiveSubscription;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    private final List<InactiveSubscription> subscriptions;
    private final Context context;

    /**
     * Takes the list first and the context second; the context is used only to inflate rows.
     */
    public SubscriptionAdapter(List<InactiveSubscription> subscriptions , Context context){

        this.subscriptions = subscriptions;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return subscriptions.size();
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {

        bindSubscription(holder, position);

    }

    public void bindSubscription(SubscriptionAdapter.SubscriptionViewHolder
                                                             viewHolder , int position) {

        InactiveSubscription subscription =
                subscriptions.get(position) ;

        // A null entry leaves the row's views with whatever text the recycled holder already had.
        if (subscription != null) {

            // The serial number is position + 1, so position 0 shows "1". Appending "" makes a
            // String, because setText(int) would look the number up as a string resource.
            viewHolder.serialNoView.setText((position + 1) + "");
            viewHolder.planView.setText(subscription.getPlanTitle());
            // The dates and the timestamp are shown exactly as the model returns them; no
            // formatting happens here.
            viewHolder.purchaseDateView.setText(subscription.getPaymentTimestamp());
            viewHolder.fromView.setText(subscription.getStartDate());
            viewHolder.toView.setText(subscription.getExpireDate());

        }



    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =

                LayoutInflater.from(context)

                        .inflate(R.layout.subscription_layout, parent ,false);



        return new SubscriptionViewHolder(view);

    }

    /**
     * Static, with package-private fields that bindSubscription sets directly.
     */
    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        TextView serialNoView;
        TextView planView;
        TextView purchaseDateView;
        TextView fromView;
        TextView toView;


        public SubscriptionViewHolder(View itemView) {
            super(itemView);

            serialNoView = itemView.findViewById(R.id.serial_no_tv);
            planView = itemView.findViewById(R.id.plan_tv);
            purchaseDateView = itemView.findViewById(R.id.purchase_date_tv);
            fromView = itemView.findViewById(R.id.from_tv);
            toView = itemView.findViewById(R.id.to_tv);

        }
    }




}
