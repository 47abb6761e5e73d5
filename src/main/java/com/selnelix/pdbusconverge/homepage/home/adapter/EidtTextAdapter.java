/*
 * Feeds a ListView of suggestion rows, each a String map, and filters them by typed text. The
 * constructor keeps the given list both as the visible mlist and as the filter's source mBacklist,
 * and casts the context to BackSetFileter, so the hosting context must implement that interface.
 * getView picks the row text by the "flag" entry. The single cached MyFilter keeps rows whose "mc"
 * contains the query, replaces mlist with them and hands the result to the context's setBackData
 * before refreshing.
 */
package com.selnelix.pdbusconverge.homepage.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EidtTextAdapter extends BaseAdapter implements Filterable {
	List<Map<String, String>> mlist, mBacklist;
	Context mContext;
	private MyFilter mFilter;
	BackSetFileter mBackSetFileter;

	/**
	 * The cast throws ClassCastException when the context does not implement BackSetFileter.
	 */
	public EidtTextAdapter(Context mContext, List<Map<String, String>> mlist) {
		this.mContext = mContext;
		this.mlist = mlist;
		this.mBacklist = mlist;
		mBackSetFileter = (BackSetFileter) mContext;//将接口对象传过来，到适配器接口对象被赋予这个接口的赋值方法
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	/**
	 * Rows are read only through mlist in getView; no item or id is exposed to callers.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.edittext_adapter, null);
			holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.text);
			holder.text2 = (TextView) view.findViewById(R.id.text2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Map<String, String> map = mlist.get(position);
		// Every row map needs a "flag" entry. "line" rows have no second value, so text2 is
		// emptied of whatever the reused view last held.
		if (map.get("flag").equals("line")) {
			holder.text.setText(map.get("mc"));
			holder.text2.setText("");
		} else if (map.get("flag").equals("people")) {
			holder.text.setText(map.get("mc"));
			holder.text2.setText(map.get("mc2"));
		} else if (map.get("flag").equals("car")) {
			holder.text.setText(map.get("mc"));
			holder.text2.setText(map.get("mc2"));
		}
		return view;
	}

	class ViewHolder {
		TextView text;
		TextView text2;
	}

	/**
	 * Only the visible list is replaced; mBacklist keeps the constructor's list, so the next
	 * filter pass searches that original data again.
	 */
	public void setData(List<Map<String, String>> lists) {
		this.mlist = lists;
		notifyDataSetChanged();
	}

	/**
	 * Until setData or a filter pass replaces mlist, it is the same list object as mBacklist, so
	 * this also empties the filter's source.
	 */
	public void clear() {
		mlist.clear();
		notifyDataSetChanged();
	}


	/**
	 * 获取过滤器
	 **/
	@Override
	public Filter getFilter() {
		// Created on first request and reused for every later call.
		if (mFilter == null) {
			mFilter = new MyFilter();
		}
		return mFilter;
	}

	/**
	 * 改变listview中的顺序或者内容
	 *
	 * @param list 过滤后的数据
	 **/
	public interface BackSetFileter {
		/**
		 * Called from publishResults with the filtered rows after each filter pass.
		 */
		public void setBackData(List<Map<String, String>> list);
	}

	class MyFilter extends Filter {

		// 该方法在子线程中执行
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			/**
			 * 当搜索框为空时，不进行过滤
			 */
			FilterResults results = new FilterResults();
			List<Map<String, String>> newValues = null;  //一个新的List对象，用来赋值给result(performFiltering的返回值)
			// An empty query restores the full source list, the same object as mBacklist.
			if (TextUtils.isEmpty(constraint)) {
				newValues = mBacklist;
			} else {
				newValues = new ArrayList<>();
				for (Map<String, String> row : mBacklist) {
					// Case-sensitive substring match, and every row needs an "mc" entry: with rows
					// "1路", "10路" and "2路", the query "1" keeps the first two.
					if (row.get("mc").contains(constraint)) {
						newValues.add(row);
					}
				}
			}
			results.values = newValues;
			results.count = newValues.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Filter delivers results on the UI thread, so mlist and the adapter are updated
			// there.
			mlist = (List<Map<String, String>>) results.values;
			mBackSetFileter.setBackData(mlist);  //把过滤后的结果交给回调，并刷新适配器
			// A pass with no matches invalidates the list instead of just refreshing it.
			if (results.count > 0) {
				notifyDataSetChanged();

			} else {
				notifyDataSetInvalidated();
			}

		}
	}

}
