/*
 * Shows a list of comments, each row with the commenter's name, the comment text and a profile
 * picture loaded over the network by Picasso. RecyclerView calls onCreateViewHolder to inflate
 * card_reply rows and onBindViewHolder to fill them. The list passed in is stored, not copied, so
 * later changes to it appear only after the caller notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.GetCommentsModel;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter {

    private final List comments;
    private final Context context;

    public CommentsAdapter(Context context, List comments) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder instances.
        bindComment((CommentViewHolder) holder, position);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_reply, parent, false);
        return new CommentViewHolder(itemView);
    }

    public void bindComment(CommentViewHolder holder, int position) {
        // Each element must be a GetCommentsModel. The raw List gives no compile-time check, so an
        // element of another type fails here with ClassCastException.
        GetCommentsModel model = (GetCommentsModel) comments.get(position);
        holder.userName.setText(model.getUserName());
        holder.commentText.setText(model.getComments());
        Picasso.get()
                .load(model.getUserImgUrl())
                .into(holder.profileImage);
    }

    /**
     * Looks up its views once per inflated row, so rebinding only sets the text and the image.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        private final TextView userName;
        private final View container;
        private final CircularImageView profileImage;
        private final TextView commentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.lyt_parent);
            profileImage = itemView.findViewById(R.id.profile_img);
            commentText = itemView.findViewById(R.id.comments);
        }
    }
}
