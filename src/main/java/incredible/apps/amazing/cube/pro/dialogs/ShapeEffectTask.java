/*
 * Reshapes the six default images on a background thread, while a progress dialog that cannot be
 * cancelled is on screen. The shape is chosen by the ShapeType ordinal given as the single execute
 * argument. doInBackground reads source paths from mprefdefaultimg1 to 6 in the fragment's prefs.
 * SQUARE copies these paths to mprefdefaultinner1 to 6 unchanged. The other five shapes decode
 * each existing file, transform it with ImageEffects, save it through saveBitmap as
 * innerNDeModified, and store the returned path under the matching inner key. An ordinal that
 * matches no branch writes nothing, and onPostExecute closes the dialog.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.bitmaps.ImageEffects;
import incredible.apps.amazing.cube.pro.gl.ShapeType;

import java.io.File;

/**
 * Applies the chosen shape to the six default inner cube images and stores
 * the paths of the resulting images in the preferences.
 */
class ShapeEffectTask extends AsyncTask<Integer, Void, Void> {
	/**
	 * Created in the constructor and shown in onPreExecute, so the same instance is the one
	 * dismissDialog later checks and closes.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Fragment that supplies the activity, resources, prefs and save context. Its prefs and
	 * activity fields are read on the background thread each time a slot is stored or saved.
	 */
	final ShapeDialogFragment2 outer;
	
	/**
	 * Passed to every saveBitmap call together with the per-slot file name and the fragment's
	 * activity.
	 */
	final String appName;
	
	ShapeEffectTask(ShapeDialogFragment2 in)
	{
		outer = in;
		
		// Built from the fragment's activity, so the task must be constructed while the fragment
		// is attached; getActivity() returns null once it is detached.
		progressDialog = new ProgressDialog(outer.getActivity());
		
		appName = outer.getResources().getString(R.string.app_name);
	}

	@Override
	protected void onPreExecute() {
		
		progressDialog.setTitle(outer.getResources().getString(
				R.string.processing));

		progressDialog.setMessage(outer.getResources().getString(
				R.string.pleae_wait_msg));

		// The user cannot close the dialog with back while files and preferences are being
		// written; it closes only through dismissDialog.
		progressDialog.setCancelable(false);

		progressDialog.show();

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// Only the first argument is read, so execute needs at least one value. The value is
		// compared with ShapeType ordinals, so callers must pass ordinal() and reordering
		// ShapeType changes which number picks which shape. A value outside every branch leaves
		// all inner keys as they were.
		int shapeType = params[0];

		String innerCubeImage1 = outer.prefs
				.getString("mprefdefaultimg1", null);

		String innerCubeImage2 = outer.prefs
				.getString("mprefdefaultimg2", null);

		String innerCubeImage3 = outer.prefs
				.getString("mprefdefaultimg3", null);

		String innerCubeImage4 = outer.prefs
				.getString("mprefdefaultimg4", null);

		String innerCubeImage5 = outer.prefs
				.getString("mprefdefaultimg5", null);

		String innerCubeImage6 = outer.prefs
				.getString("mprefdefaultimg6", null);

		// Plain square: no image work, just points each inner key back at its original path. A
		// slot with no source path keeps its previous inner value.
		if (shapeType == ShapeType.SQUARE.ordinal()) {
			
			if (innerCubeImage1 != null) {
				// commit() writes synchronously, which is acceptable because this runs off the UI
				// thread; each slot uses its own edit and commit.
				outer.prefs
						.edit()
						.putString(
								"mprefdefaultinner1",
								innerCubeImage1).commit();
			}
			if (innerCubeImage2 != null) {
				outer.prefs
						.edit()
						.putString(
								"mprefdefaultinner2",
								innerCubeImage2).commit();
			}
			if (innerCubeImage3 != null) {
				outer.prefs
						.edit()
						.putString(
								"mprefdefaultinner3",
								innerCubeImage3).commit();
			}
			if (innerCubeImage4 != null) {
				outer.prefs
						.edit()
						.putString(
								"mprefdefaultinner4",
								innerCubeImage4).commit();
			}
			if (innerCubeImage5 != null) {
				outer.prefs
						.edit()
						.putString(
								"mprefdefaultinner5",
								innerCubeImage5).commit();
			}
			if (innerCubeImage6 != null) {
				outer.prefs
						.edit()
						.putString(
								"mprefdefaultinner6",
								innerCubeImage6).commit();
			}
			
		} else if (shapeType == ShapeType.SQUARE_WITH_BORDER
				.ordinal()) {
			
			// The border settings are read once, before the six slots, so every face gets the same
			// border. Unset keys fall back to size 10, Color.BLUE and corner 0; for example, with
			// nothing stored, each image gets a 10-unit blue border with corner size 0.
			int sizeOfBorder = outer.prefs
					.getInt("bordersizeinnercubedefault",
							10);

			int actualColor = outer.prefs
					.getInt("innerBorderColordefault",
							Color.BLUE);
			
			int actualCornerSize = outer.prefs
					.getInt("cornersizeinnerwithborderdefault",
							0);

			// A slot is processed only when its path is set and the file exists; otherwise its
			// inner key keeps its previous value and the next slot is still handled.
			if (innerCubeImage1 != null) {
				File file = new File(innerCubeImage1);
				if (file.exists()) {
					
					// Decodes the original at full size; the same decoded bitmap is the only input
					// to the border step.
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					// Border size, colour and corner size come from the values read above, never
					// per slot.
					final Bitmap withBorder = ImageEffects
							.getBitmapFromBitmapWithBorder(
									image, sizeOfBorder,
									actualColor, actualCornerSize);
					
					// The output name is fixed per slot, so choosing a shape again writes under
					// the same inner1DeModified name rather than a new one. The returned string is
					// what gets stored.
					final String s = ImageEffects.saveBitmap(
							withBorder,
							"inner1DeModified", appName, outer.activity);
					
					// Replaces slot 1's inner path with whatever saveBitmap returned, so the cube
					// later loads the reshaped copy and not the original.
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner1",
									s).commit();
				}
			}
			// Slots 2 to 6 repeat the slot 1 steps with their own source path, output name and
			// inner key. The slots are independent, so a missing file in one does not stop the
			// others.
			if (innerCubeImage2 != null) {
				File file = new File(innerCubeImage2);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap withBorder = ImageEffects
							.getBitmapFromBitmapWithBorder(
									image, sizeOfBorder,
									actualColor, actualCornerSize);
					
					final String s = ImageEffects.saveBitmap(
							withBorder,
							"inner2DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner2",
									s).commit();
				}
			}
			if (innerCubeImage3 != null) {
				File file = new File(innerCubeImage3);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap withBorder = ImageEffects
							.getBitmapFromBitmapWithBorder(
									image, sizeOfBorder,
									actualColor, actualCornerSize);
					
					final String s = ImageEffects.saveBitmap(
							withBorder,
							"inner3DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner3",
									s).commit();
				}
			}
			if (innerCubeImage4 != null) {
				File file = new File(innerCubeImage4);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap withBorder = ImageEffects
							.getBitmapFromBitmapWithBorder(
									image, sizeOfBorder,
									actualColor, actualCornerSize);
					
					final String s = ImageEffects.saveBitmap(
							withBorder,
							"inner4DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner4",
									s).commit();
				}
			}
			if (innerCubeImage5 != null) {
				File file = new File(innerCubeImage5);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap withBorder = ImageEffects
							.getBitmapFromBitmapWithBorder(
									image, sizeOfBorder,
									actualColor, actualCornerSize);
					
					final String s = ImageEffects.saveBitmap(
							withBorder,
							"inner5DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner5",
									s).commit();
				}
			}
			if (innerCubeImage6 != null) {
				File file = new File(innerCubeImage6);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap withBorder = ImageEffects
							.getBitmapFromBitmapWithBorder(
									image, sizeOfBorder,
									actualColor, actualCornerSize);
					
					final String s = ImageEffects.saveBitmap(
							withBorder,
							"inner6DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner6",
									s).commit();
				}
			}
			
			
			
		} else if (shapeType == ShapeType.CIRCLE.ordinal()) {
			
			// Circle crop through getCircularImage. No border or corner settings are read in this
			// branch, so those preference keys have no effect on it.
			if (innerCubeImage1 != null) {
				File file = new File(innerCubeImage1);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap circularImage = ImageEffects
							.getCircularImage(image);
					
					// Uses the same innerNDeModified name as every other shape branch, so the
					// stored path depends only on the slot and not on the shape.
					String s = ImageEffects
							.saveBitmap(circularImage,
									"inner1DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner1",
									s).commit();
				}
			}
			// Same steps for slot 2; each slot decodes, crops, saves and commits separately.
			if (innerCubeImage2 != null) {
				File file = new File(innerCubeImage2);
				if (file.exists()) {
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap circularImage = ImageEffects
							.getCircularImage(image);
					
					String s = ImageEffects.saveBitmap(
							circularImage,
							"inner2DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner2",
									s).commit();
				}
			}
			// Slot 3 follows the same pattern, writing to inner3DeModified and mprefdefaultinner3.
			if (innerCubeImage3 != null) {
				File file = new File(innerCubeImage3);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap circularImage = ImageEffects
							.getCircularImage(image);
					
					String s = ImageEffects.saveBitmap(
							circularImage,
							"inner3DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner3",
									s).commit();
				}
			}
			// Slots 4 to 6 follow the same pattern, each keyed by its own number.
			if (innerCubeImage4 != null) {
				File file = new File(innerCubeImage4);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap circularImage = ImageEffects
							.getCircularImage(image);
					
					String s = ImageEffects.saveBitmap(
							circularImage,
							"inner4DeModified", appName, outer.activity);
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner4",
									s).commit();
				}
			}
			if (innerCubeImage5 != null) {
				File file = new File(innerCubeImage5);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap circularImage = ImageEffects
							.getCircularImage(image);
					
					String s = ImageEffects.saveBitmap(
							circularImage,
							"inner5DeModified", appName, outer.activity);
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner5",
									s).commit();
				}
			}
			if (innerCubeImage6 != null) {
				File file = new File(innerCubeImage6);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap circularImage = ImageEffects
							.getCircularImage(image);
					
					String s = ImageEffects.saveBitmap(
							circularImage,
							"inner6DeModified", appName, outer.activity);
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner6",
									s).commit();
				}
			}
			
			
			
		} else if (shapeType == ShapeType.HEART.ordinal()) {
			
			// Heart mask through getHeartShapeImage, applied slot by slot with the same existence
			// checks as the other shapes.
			if (innerCubeImage1 != null) {
				File file = new File(innerCubeImage1);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					// The shaped bitmap, not the decoded original, is what gets saved and stored.
					final Bitmap heartShapeImage = ImageEffects
							.getHeartShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							heartShapeImage,
							"inner1DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner1",
									s).commit();
				}
			}
			// Slots 2 to 6 repeat the heart steps with their own file name and preference key.
			if (innerCubeImage2 != null) {
				File file = new File(innerCubeImage2);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap heartShapeImage = ImageEffects
							.getHeartShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							heartShapeImage,
							"inner2DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner2",
									s).commit();
				}
			}
			if (innerCubeImage3 != null) {
				File file = new File(innerCubeImage3);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap heartShapeImage = ImageEffects
							.getHeartShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							heartShapeImage,
							"inner3DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner3",
									s).commit();
				}
			}
			if (innerCubeImage4 != null) {
				File file = new File(innerCubeImage4);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap heartShapeImage = ImageEffects
							.getHeartShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							heartShapeImage,
							"inner4DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner4",
									s).commit();
				}
			}
			if (innerCubeImage5 != null) {
				File file = new File(innerCubeImage5);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap heartShapeImage = ImageEffects
							.getHeartShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							heartShapeImage,
							"inner5DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner5",
									s).commit();
				}
			}
			if (innerCubeImage6 != null) {
				File file = new File(innerCubeImage6);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap heartShapeImage = ImageEffects
							.getHeartShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							heartShapeImage,
							"inner6DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner6",
									s).commit();
				}
			}
			
			
		} else if (shapeType == ShapeType.ROUNDED_CORNER.ordinal()) {
			
			// Rounded corners through getRoundedCornerBitmap. Unlike SQUARE_WITH_BORDER, this
			// branch reads no corner-size preference, so every image gets the rounding that
			// ImageEffects applies.
			if (innerCubeImage1 != null) {
				File file = new File(innerCubeImage1);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					// Takes only the decoded image, so results differ between slots only through
					// their source images.
					final Bitmap roundedCornerBitmap = ImageEffects
							.getRoundedCornerBitmap(image);
					
					final String s = ImageEffects.saveBitmap(
							roundedCornerBitmap,
							"inner1DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner1",
									s).commit();
				}
			}
			// Slots 2 to 6 repeat the rounded-corner steps, each writing to its own inner key.
			if (innerCubeImage2 != null) {
				File file = new File(innerCubeImage2);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap roundedCornerBitmap = ImageEffects
							.getRoundedCornerBitmap(image);
					
					final String s = ImageEffects.saveBitmap(
							roundedCornerBitmap,
							"inner2DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner2",
									s).commit();
				}
			}
			if (innerCubeImage3 != null) {
				File file = new File(innerCubeImage3);
				if (file.exists()) {
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap roundedCornerBitmap = ImageEffects
							.getRoundedCornerBitmap(image);
					
					final String s = ImageEffects.saveBitmap(
							roundedCornerBitmap,
							"inner3DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner3",
									s).commit();
				}
			}
			if (innerCubeImage4 != null) {
				File file = new File(innerCubeImage4);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap roundedCornerBitmap = ImageEffects
							.getRoundedCornerBitmap(image);
					
					final String s = ImageEffects.saveBitmap(
							roundedCornerBitmap,
							"inner4DeModified", appName, outer.activity);

					outer.prefs.edit()
							.putString(
									"mprefdefaultinner4",
									s).commit();
				}
			}
			if (innerCubeImage5 != null) {
				File file = new File(innerCubeImage5);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap roundedCornerBitmap = ImageEffects
							.getRoundedCornerBitmap(image);
					
					final String s = ImageEffects.saveBitmap(
							roundedCornerBitmap,
							"inner5DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner5",
									s).commit();
				}
			}
			if (innerCubeImage6 != null) {
				File file = new File(innerCubeImage6);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap roundedCornerBitmap = ImageEffects
							.getRoundedCornerBitmap(image);
					
					final String s = ImageEffects.saveBitmap(
							roundedCornerBitmap,
							"inner6DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner6",
									s).commit();
				}
			}
			
			
		} else if (shapeType == ShapeType.HEXAGON.ordinal()) {
			
			// Hexagon crop through getHexagonShapeImage, with the same per-slot checks, names and
			// keys as the other shapes.
			if (innerCubeImage1 != null) {
				File file = new File(innerCubeImage1);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					// The hexagon bitmap is what saveBitmap writes; the original file at the
					// source path is left untouched.
					final Bitmap hexagonImage = ImageEffects
							.getHexagonShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							hexagonImage,
							"inner1DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner1",
									s).commit();
				}
			}
			// Slots 2 to 6 repeat the hexagon steps with their own file name and key.
			if (innerCubeImage2 != null) {
				File file = new File(innerCubeImage2);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap hexagonImage = ImageEffects
							.getHexagonShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							hexagonImage,
							"inner2DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner2",
									s).commit();
				}
			}
			if (innerCubeImage3 != null) {
				File file = new File(innerCubeImage3);
				if (file.exists()) {
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap hexagonImage = ImageEffects
							.getHexagonShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							hexagonImage,
							"inner3DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner3",
									s).commit();
				}
			}
			if (innerCubeImage4 != null) {
				File file = new File(innerCubeImage4);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap hexagonImage = ImageEffects
							.getHexagonShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							hexagonImage,
							"inner4DeModified", appName, outer.activity);

					outer.prefs.edit()
							.putString(
									"mprefdefaultinner4",
									s).commit();
				}
			}
			if (innerCubeImage5 != null) {
				File file = new File(innerCubeImage5);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap hexagonImage = ImageEffects
							.getHexagonShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							hexagonImage,
							"inner5DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner5",
									s).commit();
				}
			}
			if (innerCubeImage6 != null) {
				File file = new File(innerCubeImage6);
				if (file.exists()) {
					
					final Bitmap image = BitmapFactory
							.decodeFile(file.getAbsolutePath());
					
					final Bitmap hexagonImage = ImageEffects
							.getHexagonShapeImage(image);
					
					final String s = ImageEffects.saveBitmap(
							hexagonImage,
							"inner6DeModified", appName, outer.activity);
					
					outer.prefs.edit()
							.putString(
									"mprefdefaultinner6",
									s).commit();
				}
			}
			
		}

		// The work is kept only in prefs and the saved files, so onPostExecute gets nothing but
		// null.
		return null;
	}
	
	/**
	 * Shared end of onPostExecute: it keeps the AsyncTask base behaviour and then closes the
	 * progress dialog shown in onPreExecute.
	 */
	protected void dismissDialog(Void result) {
		
		super.onPostExecute(result);

		// Left alone when its window went with the activity, destroyed (rotated or finished) while
		// the task ran.
		if (progressDialog != null && progressDialog.getWindow().getDecorView().getParent() != null)
			progressDialog.dismiss();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		dismissDialog(result);
	}
	
	
}
