/*
 * Lists every FloatConfigInfo row with a checkbox and saves only the rows whose selection changed.
 * The adapter records each row's starting isSelect by position. Each row tap toggles the checkbox
 * and the row, then adds or removes that position in configs depending on whether it now differs
 * from the record. The finish button writes the rows at those positions with insertOrUpdate and
 * leaves through onBackPressed, which goes home and recreates the big floating window.
 */
package com.evvonex.im.elfin.floatui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.database.FloatConfigInfo;
import com.evvonex.im.database.dao.FloatConfigInfoDao;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FloatWindowConfigActivity extends Activity implements View.OnClickListener
{
    /**
     * Null until findViews runs; replaced by an empty list if loading fails.
     */
    private List<FloatConfigInfo> infos;
    private Context context;
    /**
     * Positions in infos whose selection differs from the starting value. Each position appears at
     * most once, because successive taps alternate between the add and remove branches.
     */
    private List<Integer> configs = new ArrayList<Integer>();
    /**
     * Holds only the icon view bound most recently by getView; onDestroy recycles this one view.
     */
    ImageView iconImg;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.float_window_config);
        findViews();
    }
    
    @SuppressWarnings("unchecked")
    private void findViews()
    {
        try
        {
            infos = FloatConfigInfoDao.getAll();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Toast.makeText(this, R.string.elfin_config_load_fail, Toast.LENGTH_LONG).show();
        }
        // A failed load leaves infos null, so the list shows empty instead of failing in the
        // adapter.
        if (infos == null)
        {
            infos = new ArrayList<FloatConfigInfo>();
        }
        ListView configLV = (ListView)findViewById(R.id.lv_config);
        configLV.setAdapter(new Adapter());
    }
    
    @Override
    public void onClick(View v)
    {
        int i = v.getId();
        // Only the finish button is handled.
        if (i == R.id.im_config_finish)
        {
            for (Integer init : configs)
            {
                try
                {
                    // Stops at the first failed write, shows a toast and stays open. Rows written
                    // before the failure remain saved.
                    FloatConfigInfoDao.insertOrUpdate(infos.get(init));
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.tip_change_fail, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Reuses onBackPressed so saving and leaving reopen the big window the same way.
            onBackPressed();
        }
        
    }
    @SuppressLint("UseSparseArrays")
    @SuppressWarnings("unchecked")
    private class Adapter extends BaseAdapter
    {
        
        /**
         * Starting selection per position, used to tell whether a tap returns a row to its saved
         * state.
         */
        private SparseArray<Boolean> beforeMap;
        
        public Adapter()
        {
            beforeMap = new SparseArray<Boolean>();
            for (FloatConfigInfo info : infos)
            {
                beforeMap.put(infos.indexOf(info), info.isSelect());
            }
        }
        
        @Override
        public int getCount()
        {
            return infos.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return infos.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.float_window_config_list_item, parent, false);
            }
            // Lookups go through get, which caches the found views on the recycled convertView.
            iconImg = ((ImageView)get(convertView, R.id.iv_config_icon));
            TextView titleTx = ((TextView)get(convertView, R.id.tv_config_title));
            RelativeLayout itemLayout = ((RelativeLayout)get(convertView,
                    R.id.rl_config_item_layout));
            final CheckBox selectCk = ((CheckBox)get(convertView, R.id.cbox_config_select));
            final FloatConfigInfo info = infos.get(position);
            
            int defaultImg = R.drawable.ic_launcher;
            if (info.isEntapp())
            {
                ImageUtil.setTaskImage(iconImg, info.getIcon(), defaultImg);
            }
            else
            {
                String iconName = String.valueOf(info.getIcon());
                int imgSource = getResources().getIdentifier(iconName, "drawable",
                        context.getPackageName());
                
                if (imgSource == 0)
                {
                    imgSource = defaultImg;
                }
                iconImg.setImageResource(imgSource);
            }
            
            selectCk.setChecked(info.isSelect());
            titleTx.setText(info.getTitle());
            // The whole row is the tap target and toggles the checkbox in code. Example: row 3
            // starts unchecked; the first tap adds 3 to configs, and a second tap removes it.
            itemLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectCk.toggle();
                    boolean select = selectCk.isChecked();
                    info.setSelect(select);
                    // remember only positions whose state differs from the initial one
                    if (beforeMap.get(position) != select)
                    {
                        configs.add(position);
                    }
                    else
                    {
                        configs.remove(Integer.valueOf(position));
                    }
                }
            });
            return convertView;
        }
        
    }
    
    
    /** Looks up a child view, caching it in a SparseArray stored as the view's tag. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T get(View view, int id)
    {
        // Uses the view's tag as the cache, so the tag must be null or a SparseArray<View>.
        SparseArray<View> viewHolder = (SparseArray<View>)view.getTag();
        if (viewHolder == null)
        {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null)
        {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T)childView;
    }
    
    @Override
    public void onBackPressed()
    {
        // goHome and createBigWindow run before super finishes the activity.
        TalkWindowManager.goHome(this);
        TalkWindowManager.createBigWindow(context);
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(iconImg);
    }
    
}
