/*
 * Lists location candidates by name and address in a RecyclerView with one selected entry at a
 * time. A tap handler calls updateSelectState with a position, which replaces the selection and
 * redraws the list. Binding shows the check marker for the selected entry. The first row shows
 * only its name.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class CircleLocationListAdapter extends BaseRecyclerAdapter<CircleLocationListAdapter.LocationListHolder> {




    private List<LocationBean> dataList;

    private Context context;
    /**
     * Holds at most one item after any updateSelectState call; getSelectList returns this same
     * list, not a copy.
     */
    private List<LocationBean>selectList=new ArrayList<>();

    public CircleLocationListAdapter(Context context, List<LocationBean> list) {
        dataList = list;
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_circle_location, null);
        return new LocationListHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        LocationListHolder holder= (LocationListHolder) viewHolder;
        bindOnItemClickListener(holder, position);
        LocationBean locationBean=dataList.get(position);
        holder.mName.setText(locationBean.getName());
        holder.mAddress.setText(locationBean.getAddress());
        holder.mName.setVisibility(View.VISIBLE);
        holder.mAddress.setVisibility(View.VISIBLE);
        // The first row hides its address and every other row shows it, so recycled views are
        // reset either way.
        if (position==0){
            holder.mAddress.setVisibility(View.GONE);
        }else {
            holder.mAddress.setVisibility(View.VISIBLE);
        }
        // Membership uses LocationBean equality, so an equal bean at another position is also
        // marked.
        if(selectList.contains(locationBean)){
            holder.selectedIV.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the marker's space, so names and addresses stay aligned in both
            // selection states.
            holder.selectedIV.setVisibility(View.INVISIBLE);
        }
    }

    public void updateSelectState(int position){
        // The position must be within the data list, or get throws before the selection changes.
        LocationBean poiItem=dataList.get(position);
        selectList.clear();
        selectList.add(poiItem);
        // Redraws every row, so the previously selected row also loses its marker.
        notifyDataSetChanged();
    }

    public List<LocationBean>getSelectList(){
        return selectList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }



    public class LocationListHolder extends BaseRecyclerViewHolder {
        public TextView mName, mAddress;
        public ImageView selectedIV;

        public LocationListHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.address_name);
            mAddress = (TextView) itemView.findViewById(R.id.detail_address);
            selectedIV = (ImageView) itemView.findViewById(R.id.cb_select_location);
        }
    }
}
