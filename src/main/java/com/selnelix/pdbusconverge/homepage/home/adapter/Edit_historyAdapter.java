/*
 * ListView adapter over the caller's search-history list, with one two-text row per entry. Rows
 * are recycled through a ViewHolder kept as the view's tag, so each findViewById runs only when a
 * row is first inflated. Line entries show only their name. Other entries also show
 * hrms_userfield_3.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.bean.line_edit_history;

import java.util.List;

/**
 * 搜索历史列表：名称在text，车辆和人员的第二列(hrms_userfield_3)在text2
 */
public class Edit_historyAdapter extends BaseAdapter {
    /**
     * The caller's list, not a copy; changes the caller makes show up after notifyDataSetChanged.
     */
    private List<line_edit_history> mlist;
    private LayoutInflater inflater;

    public Edit_historyAdapter(Context context, List<line_edit_history> mlist) {
        this.mlist = mlist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false lets the layout's params apply while the ListView does the
            // attaching.
            convertView = inflater.inflate(R.layout.edittext_adapter, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.text2 = (TextView) convertView.findViewById(R.id.text2);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its holder in the tag, so both texts are overwritten below for
            // the new entry.
            holder = (ViewHolder) convertView.getTag();
        }
        line_edit_history history = mlist.get(position);
        holder.text.setText(history.getXlmc());
        // Line rows store "-" as their second value, so they show the name alone.
        if ("line".equals(history.getFlag())) {
            holder.text2.setText("");
        } else {
            holder.text2.setText(history.getHrms_userfield_3());
        }
        return convertView;
    }

    /**
     * Empties the list in place; it is the activity's own history list.
     */
    public void clear() {
        mlist.clear();
        // Without this call the ListView would keep showing the cleared rows.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView text;
        TextView text2;
    }
}
