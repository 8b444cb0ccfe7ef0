/*
 * Caches a row's title and thumbnail views between reuses.
 */
package incredible.apps.amazing.cube.pro.effects;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView title;
	ImageView thumbnail;
}
