/*
 * Backs a plain list of TotalPeople counts: each row shows getPositname beside getPeoplenum, read
 * by position from the list given to the constructor.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.bean.TotalPeople;

import java.util.List;

public class TotalPeopleAdapter extends BaseAdapter {
    private List<TotalPeople> totalPeoples;
    private Context context;
    private LayoutInflater inflater;

    public TotalPeopleAdapter(List<TotalPeople> totalPeoples, Context context) {
        this.totalPeoples = totalPeoples;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, because size is called on it directly.
        return totalPeoples.size();
    }

    @Override
    public Object getItem(int position) {
        return totalPeoples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder starts as null, so each call inflates a new total_people_item row and looks
        // up both text views. The passed convertView is replaced, and the holder is stored as the
        // new view's tag.
        TotalPeopleAdapter.ViewHolder holder = null;
        if (holder == null) {
            holder = new TotalPeopleAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.total_people_item, null);
            holder.tv_peopletype = (TextView) convertView.findViewById(R.id.people_type);
            holder.tv_peoplenum = (TextView) convertView.findViewById(R.id.people_num);
            convertView.setTag(holder);
        }
        holder.tv_peopletype.setText(totalPeoples.get(position).getPositname());
        holder.tv_peoplenum.setText(totalPeoples.get(position).getPeoplenum());
        return convertView;
    }

    /**
     * Holds the two text views looked up from one row.
     */
    class ViewHolder {
        TextView tv_peopletype;
        TextView tv_peoplenum;
    }
}
