/*
 * Shows a list of People records, one row per person, on top of BaseRecyclerAdapter.
 * createViewHolder inflates items_people into a PeopleHolder, and onBindViewHolder receives that
 * holder together with the People item and copies seven of its fields into text views.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.homepage.home.bean.People;
import com.selnelix.pdbusconverge.homepage.home.utils.BaseRecyclerAdapter;

import java.util.List;

public class PeopleTableAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseRecyclerViewHolder, People> {
    private List<People> peopleList;

    public PeopleTableAdapter(List<People> peopleList) {
        super(peopleList);
        this.peopleList = peopleList;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since the RecyclerView
        // attaches rows itself.
        return new PeopleHolder(inflater.inflate(R.layout.items_people, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, People people) {
        // The cast holds because createViewHolder only ever returns PeopleHolder.
        PeopleHolder peopleHolder = (PeopleHolder) holder;

        peopleHolder.employeename.setText(people.getEmployeename());
        peopleHolder.companyname.setText(people.getCompanyname());
        peopleHolder.sextype.setText(people.getSextype());
        peopleHolder.departmentname.setText(people.getDepartmentname());
        peopleHolder.age.setText(people.getAge());
        peopleHolder.positname.setText(people.getPositname());
        peopleHolder.birthday.setText(people.getBirthday());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class PeopleHolder extends BaseRecyclerViewHolder {
        /**
         * Java runs these field initializers right after super(itemView) returns, so each findView
         * lookup happens once per holder, after the base constructor has finished, and is cached
         * in its field.
         */
        public TextView employeename = (TextView) findView(R.id.employeename);
        public TextView companyname = (TextView) findView(R.id.companyname);
        public TextView sextype = (TextView) findView(R.id.sextype);
        public TextView departmentname = (TextView) findView(R.id.departmentname);
        public TextView age = (TextView) findView(R.id.age);
        public TextView positname = (TextView) findView(R.id.positname);
        public TextView birthday = (TextView) findView(R.id.birthday);

        public PeopleHolder(View itemView) {
            super(itemView);
        }
    }

}
