/*
 * Shows a list of strings in a RecyclerView, one per row, with a single row layout. The list is
 * kept by reference, so callers change it and then notify the adapter. Each bind sets the row's
 * text and passes the current position to the base class click binding.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;

import java.util.List;

/**
 * <p>电话列表适配器
 */
public class ContactPhoneAdapter extends BaseRecyclerAdapter<ContactsAdapter.ContactHolder> {

    private Context context;
    private List<String> dataList;

    public ContactPhoneAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view.
        return new ContactViewHolder(View.inflate(context, R.layout.item_call_phone,null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        // Called on every bind, so a recycled holder is bound with the position it now shows.
        bindOnItemClickListener(viewHolder , position);
        String data = dataList.get(position);
        viewHolder.tv_data.setText(data);
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly.
        return dataList.size();
    }

    class ContactViewHolder extends BaseRecyclerViewHolder {
        private TextView tv_data;
        private View v_line;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tv_data = itemView.findViewById(R.id.tv_data);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }
}
