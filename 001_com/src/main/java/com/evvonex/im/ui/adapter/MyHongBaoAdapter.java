/*
 * Shows red packet records in one of two modes chosen by the constructor's flag. "my_receive"
 * reads received packets from list, and any other value reads sent packets from list_send. Both
 * lists start empty and are replaced through their setters. getCount and getView read whichever
 * list the flag selects, by position. Received rows show the sender's name from BuddyShowDao, the
 * amount and the action time; sent rows show a title by packet type, the total amount and the
 * creation time.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.ui.setting.HongBaoUtils.DateUtils;
import com.evvonex.im.ui.setting.HongBaoUtils.MySendHongBao;
import com.evvonex.im.ui.setting.HongBaoUtils.QianHongBaoRecord;

import java.sql.SQLException;
import java.util.ArrayList;

public class MyHongBaoAdapter extends BaseAdapter {
    /**
     * Read only when flag equals "my_receive".
     */
    private ArrayList<QianHongBaoRecord> list = new ArrayList<>();
    /**
     * Read for every other flag value.
     */
    private ArrayList<MySendHongBao> list_send= new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Must be non-null, since getCount and getView call equals on it.
     */
    private String flag;

    /**
     * Replaces the reference only; the caller must notify the adapter to redraw.
     */
    public void setList(ArrayList<QianHongBaoRecord> list) {
        this.list = list;
    }

    public MyHongBaoAdapter(Context context,String flag) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.flag = flag;
    }
    public void setList_send(ArrayList<MySendHongBao> list_send) {
        this.list_send = list_send;
    }

    @Override
    public int getCount() {
        return flag.equals("my_receive")?list.size():list_send.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null here and id 0 below for every row, so clicks cannot recover a record
        // through these methods.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if(view==null){
            view=inflater.inflate(R.layout.item_doudou_hongbao,null);
            holder=new ViewHolder();
            holder.hongbao_title= (TextView) view.findViewById(R.id.hongbao_title);
            holder.hongbao_time= (TextView) view.findViewById(R.id.hongbao_time);
            holder.hongbao_count= (TextView) view.findViewById(R.id.hongbao_count);
            holder.hongbao_icon= (ImageView) view.findViewById(R.id.hongbao_icon);
            holder.hongbao_lingwan_info= (TextView) view.findViewById(R.id.hongbao_lingwan_info);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        if(flag.equals("my_receive")){
            // Type "2" shows the hongbao_004 icon and types "1" or "3" hide it. Any other type
            // leaves the icon as the recycled view had it.
            if (list.get(i).getType().equals("2")){
                holder.hongbao_icon.setVisibility(View.VISIBLE);
                holder.hongbao_icon.setImageResource(R.drawable.hongbao_004);
            }else if (list.get(i).getType().equals("1") || list.get(i).getType().equals("3")){
                holder.hongbao_icon.setVisibility(View.GONE);
            }
            // Stays null, and the title shows null, when no buddy record exists or the query
            // throws SQLException.
            String sendPersonName = null;
            try {
                // The query runs twice, once to test for a record and again to read getName(true).
                // A non-numeric sender id throws NumberFormatException, which is not caught here.
                if (BuddyShowDao.queryForUserID(Long.parseLong(list.get(i).getSenderId())) != null) {
                    sendPersonName = BuddyShowDao.queryForUserID(Long.parseLong(list.get(i).getSenderId())).getName(true);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            holder.hongbao_title.setText(sendPersonName);
            // Amount followed by the doudou_ge unit string; for example, money "5" shows "5" with
            // that suffix.
            holder.hongbao_count.setText(list.get(i).getMoney()+mContext.getString(R.string.doudou_ge));
            // Set only when present, so a recycled row with no time keeps the previous row's time.
            if(list.get(i).getActionAt() != null){
                holder.hongbao_time.setText(DateUtils.getDateToString(Long.parseLong(list.get(i).getActionAt())));
            }
        }else {
            // Types "2", "1" and "3" each pick a title string; any other type leaves the recycled
            // title unchanged.
            if (list_send.get(i).getType().equals("2")){
                holder.hongbao_title.setText(mContext.getString(R.string.doudou_hongbao_pinshouqi));
            }else if (list_send.get(i).getType().equals("1")){
                holder.hongbao_title.setText(mContext.getString(R.string.doudou_hongbao_putong));
            }else if (list_send.get(i).getType().equals("3")){
                holder.hongbao_title.setText(mContext.getString(R.string.doudou_hongbao_kouling));
            }
            // In sent mode the icon is always hidden.
            holder.hongbao_icon.setVisibility(View.GONE);
            holder.hongbao_count.setText(list_send.get(i).getTotalMoney()+mContext.getString(R.string.doudou_ge));
            if(list_send.get(i).getCreatedAt() != null){
                holder.hongbao_time.setText(DateUtils.getDateToString(Long.parseLong(list_send.get(i).getCreatedAt())));
            }
        }
        return view;
    }
    class ViewHolder{
        TextView hongbao_title;
        TextView hongbao_time;
        TextView hongbao_count;
        ImageView hongbao_icon;
        TextView hongbao_lingwan_info;
    }
}
