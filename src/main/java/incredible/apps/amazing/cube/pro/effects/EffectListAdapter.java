/*
 * Binds a list of effect items to grid or list rows of a given layout, showing each item's name as
 * text and its bitmap as the image. A row is inflated only when no recycled view is offered; its
 * looked-up views are cached in a holder kept as the row's tag, so reused rows skip the lookups.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import incredible.apps.amazing.cube.pro.R;

import java.util.ArrayList;

public class EffectListAdapter extends ArrayAdapter<EffectItem> {

	private int layoutResId;
	private Context context;
	private ArrayList<EffectItem> items;
	
	public EffectListAdapter(Context ctx, int layoutResourceId, ArrayList<EffectItem> data) {
		super(ctx, layoutResourceId, data);
		layoutResId = layoutResourceId;
		context = ctx;
		items = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;

		if (row == null) {
			// The context is cast to Activity here, so the adapter must be built with an Activity
			// or inflating the first row throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResId, parent, false);
			holder = new ViewHolder();
			holder.title = row.findViewById(R.id.text);
			holder.thumbnail = row.findViewById(R.id.image);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		EffectItem item = items.get(position);
		holder.title.setText(item.getName());
		holder.thumbnail.setImageBitmap(item.getBitmap());
		return row;
	}

}
