/*
 * RecyclerView adapter that shows a list of User items as rows from the notices_row layout and
 * reports row clicks to one registered listener. The adapter reads from the list passed in and
 * never copies it, so replaceNotices and the caller change the same list.
 */
package in.kc.college.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.kc.college.R;
import in.kc.college.c.User;

import java.util.ArrayList;

public class NoticesAdapter extends RecyclerView.Adapter<NoticesAdapter.NoticeViewHolder> {

    /**
     * The caller's own list, used directly for counting, binding and click lookups.
     */
    ArrayList<User> notices;

    OnNoticeClickListener listener;

    public NoticesAdapter(ArrayList<User> notices) {
        this.notices = notices;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notices_row, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        User notice = notices.get(position);
        // The name and empid values are rendered as HTML; email goes into the date view as plain
        // text.
        holder.titleView.setText(Html.fromHtml(notice.getName()));
        holder.descView.setText(Html.fromHtml(notice.getEmpid()));
        holder.dateView.setText(notice.getEmail());
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * items must not be the same list as notices: clear() would empty it first, so addAll would
     * add nothing.
     */
    public void replaceNotices(ArrayList<User> items) {
        notices.clear();
        notices.addAll(items);
        // Redraws every row, because the whole contents have changed.
        notifyDataSetChanged();
    }


    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descView;
        private TextView dateView;

        public NoticeViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.lblTitle);
            descView = itemView.findViewById(R.id.lblDesc);
            dateView = itemView.findViewById(R.id.lblDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setClickListener must have been called before any row is tapped, since
                    // listener is used without a null check.
                    listener.onNoticeClick(notices.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(User notice);
    }

    public void setClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }
}
