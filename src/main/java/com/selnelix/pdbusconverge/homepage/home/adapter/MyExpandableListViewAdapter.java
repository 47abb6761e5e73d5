/*
 * Feeds an expandable list of summary groups, each named in parentList and backed by a list of
 * TotalData in dataset. A group position becomes a map key through parentList, so position n
 * always reads dataset.get(parentList[n]). Each group header shows an icon, a title and a summary
 * taken from the first item's getValue1. Tapping the summary of group 0 opens IndicatorsActivity
 * for a range from today to tomorrow. Child rows show two label and value pairs taken from
 * getKey2/getValue2 and getKey3/getValue3 of the matching item.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsActivity;
import com.selnelix.pdbusconverge.homepage.home.bean.TotalData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;


public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Maps a group name to its rows; when it is null, getGroupCount reports no groups.
     */
    private Map<String, List<TotalData>> dataset;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Ordered group names: index n is the key used to look up group n in dataset, so it needs at
     * least as many names as dataset has entries.
     */
    private String[] parentList;
    /**
     * One icon per group position, so headers work only for positions 0 to 3; a higher position
     * throws ArrayIndexOutOfBoundsException at imageid[parentPos].
     */
    private int[] imageid = {R.mipmap.left_zhibaio, R.mipmap.left_line, R.mipmap.left_cars, R.mipmap.left_renshi};
    /**
     * Day-only pattern of year, month and day joined by hyphens, used for both query parameters
     * built in the click handler.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public MyExpandableListViewAdapter(Map<String, List<TotalData>> dataset, Context context,
                                       String[] parentList) {
        super();
        this.dataset = dataset;
        this.context = context;
        this.parentList = parentList;
        // The inflater is created once from the given context and reused for every header and
        // child row.
        inflater = LayoutInflater.from(this.context);
    }

    public Object getChild(int parentPos, int childPos) {
        // Two-step lookup: position to name through parentList, then name to list in dataset; a
        // group with no list fails with NullPointerException.
        return dataset.get(parentList[parentPos]).get(childPos);
    }

    public int getGroupCount() {
        // Counts map entries, not parentList entries, so extra names in parentList never become
        // groups.
        return dataset == null ? 0 : dataset.size();
    }

    public int getChildrenCount(int parentPos) {
        // A name missing from dataset yields zero children rather than failing.
        return dataset.get(parentList[parentPos]) == null ? 0 : dataset.get(parentList[parentPos]).size();
    }

    public Object getGroup(int parentPos) {
        return dataset.get(parentList[parentPos]);
    }

    public long getGroupId(int parentPos) {
        return parentPos;
    }

    @Override
    public long getChildId(int parentPos, int childPos) {
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they do not stay with an
        // item if the data changes order.
        return false;
    }

    @Override
    public View getGroupView(final int parentPos, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Recycled views skip inflation and are fully rebound by the steps below.
            view = inflater.inflate(R.layout.parent_item, null);
        }
        // The group index is stored under the parent_item key and -1 under the child_item key;
        // getChildView uses the same two keys with the real child index, so the tags tell a header
        // apart from a child row.
        view.setTag(R.layout.parent_item, parentPos);
        view.setTag(R.layout.child_item, -1);
        ImageView itemPic = ((ImageView) view.findViewById(R.id.item_pic));
        ImageView renshiImage = ((ImageView) view.findViewById(R.id.imageview_renshi));
        TextView parentTitle = ((TextView) view.findViewById(R.id.parent_title));
        TextView totalPeople = ((TextView) view.findViewById(R.id.total_people));
        // A new listener is attached on every bind, replacing the one a recycled view carried; it
        // captures parentPos, so it always acts for the group now shown.
        totalPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first group reacts: it opens IndicatorsActivity with a title and a URL
                // built from MyApplication.getBaseUrl(), where st is today and et is the next day,
                // both in yyyy-MM-dd. Other groups do nothing.
                if (parentPos == 0) {
                    String et = format.format(getNextDay(new Date()));
                    String st = format.format(new Date());
                    Intent intent = new Intent(context, IndicatorsActivity.class);
                    intent.putExtra("title", "班次执行率");
                    intent.putExtra("url", MyApplication.getBaseUrl() + "bczxl?st=" + st + "&et=" + et);
                    context.startActivity(intent);
                } else if (isExpanded) {
                }
            }
        });

        // The summary always comes from the first row's getValue1. Group 0 first checks that
        // dataset exists and is not empty; groups 1 to 3 assume their list holds at least one
        // item. For example, a getValue1 of 12 in group 2 shows 12 followed by a one-character
        // unit; group 1 appends a longer fixed suffix.
        if (parentPos == 0) {
            if (dataset != null) {
                if (!dataset.isEmpty()) {
                    totalPeople.setText("班次执行率" + dataset.get(parentList[parentPos]).get(0).getValue1());
                }
            }
        } else if (parentPos == 1) {
            totalPeople.setText(dataset.get(parentList[parentPos]).get(0).getValue1() + "条" + "(7条区间)");

        } else if (parentPos == 2) {
            totalPeople.setText(dataset.get(parentList[parentPos]).get(0).getValue1() + "辆");
        } else if (parentPos == 3) {
            totalPeople.setText(dataset.get(parentList[parentPos]).get(0).getValue1() + "人");
        }

        itemPic.setImageResource(imageid[parentPos]);
        // Only group 0's title gets a fixed suffix after its name.
        if (parentPos == 0) {
            parentTitle.setText(parentList[parentPos] + "(当日)");
        } else {
            parentTitle.setText(parentList[parentPos]);
        }

        // The right-hand image swaps between two backgrounds to show whether the group is expanded
        // or collapsed. It is set in both branches because a recycled view would otherwise keep
        // the old image.
        if (isExpanded) {
            renshiImage.setBackgroundResource(R.mipmap.less);
        } else {
            renshiImage.setBackgroundResource(R.mipmap.more_unfold);
        }

        return view;
    }

    @Override
    public View getChildView(int parentPos, int childPos, boolean isLastChild,
                             View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.child_item, null);
        }
        // Same tag keys as the header, but with the real child index, so a view's tags identify
        // its exact row.
        view.setTag(R.layout.parent_item, parentPos);
        view.setTag(R.layout.child_item, childPos);

        LinearLayout ll_drivers = (LinearLayout) view.findViewById(R.id.ll_drivers);
        LinearLayout ll_conductors = (LinearLayout) view.findViewById(R.id.ll_conductors);

        TextView driver = ((TextView) view.findViewById(R.id.driver));
        TextView drivers = ((TextView) view.findViewById(R.id.drivers));
        TextView conductor = ((TextView) view.findViewById(R.id.conductor));
        TextView conductors = ((TextView) view.findViewById(R.id.conductors));

        // Every branch below does the same work for group indexes 0 to 3 and child indexes 0 to 2.
        // Labels come from getKey2 and getKey3, and values come from getValue2 and getValue3
        // behind a full-width colon. Any other position sets no text, so the row keeps what the
        // inflated or recycled view already held.
        if (parentPos == 0) {
            if (childPos == 0) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());



            } else if (childPos == 1) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 2) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            }

        } else if (parentPos == 1) {
            if (childPos == 0) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 1) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 2) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            }
        } else if (parentPos == 2) {
            if (childPos == 0) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 1) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 2) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            }
        } else if (parentPos == 3) {
            if (childPos == 0) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 1) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            } else if (childPos == 2) {
                driver.setText(dataset.get(parentList[parentPos]).get(childPos).getKey2());
                drivers.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue2());
                conductor.setText(dataset.get(parentList[parentPos]).get(childPos).getKey3());
                conductors.setText("：" + dataset.get(parentList[parentPos]).get(childPos).getValue3());
            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView treat every child row as clickable.
        return true;
    }

    /**
     * Adds one calendar day in the default time zone and keeps the time of day. Calendar carries
     * into the month and year, so the last day of a month yields the first day of the next.
     */
    public static Date getNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        return calendar.getTime();
    }
}
