/*
 * Lets the user choose between default and custom images for six inner-cube slots, and manage the
 * custom image in each slot. A pick button stores its slot number (201 to 206) in the static
 * itemNumber and starts an image pick. onActivityResult then sends the picked image to a square
 * crop, and sends the crop result to handleAfterCrop. handleAfterCrop decodes the crop, rotates it
 * upright, scales it and hands it to BitmapShapes.applyInnerShapeToView together with that slot's
 * preference keys and preview. Remove buttons clear the slot's two path keys. Checkbox and
 * source-radio state are restored from the default SharedPreferences before their listeners are
 * attached.
 */
package incredible.apps.amazing.cube.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import incredible.apps.amazing.cube.pro.bitmaps.BitmapShapes;
import incredible.apps.amazing.cube.pro.cropimageview.CropImage;
import incredible.apps.amazing.cube.pro.dialogs.PreviewDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Screen for the six inner-cube image slots. Each slot has an enable checkbox, a pick button and a
 * remove button. A picked image is cropped square, turned upright from its EXIF orientation, then
 * saved through BitmapShapes.applyInnerShapeToView under that slot's preference keys.
 */
public class SelectInnerImageActivity extends Activity implements View.OnClickListener
{
	/**
	 * Only one of these is visible at a time: the default layout when the default source is
	 * chosen, the custom layout otherwise.
	 */
	LinearLayout defaultImageLayout, customImageLayout;
	private RadioGroup imageSourceGroup;
	private RadioButton defaultImageRadio, customImageRadio;
	// slot (201-206) that the next cropped image belongs to
	private static int itemNumber = 0;
	/**
	 * Each pick button and each remove button routes its clicks to this activity's onClick, which
	 * tells them apart by view id.
	 */
	private ImageView customInner1Button, customInner2Button, customInner3Button,
			customInner4Button, customInner5Button, customInner6Button,
			removeInner1Button, removeInner2Button, removeInner3Button,
			removeInner4Button, removeInner5Button, removeInner6Button;
	/**
	 * Per-slot previews; handleAfterCrop gives them the shaped image, and a remove click resets
	 * them to the add_image drawable.
	 */
	ImageView innerImage1, innerImage2, innerImage3, innerImage4, innerImage5,
			innerImage6;

	/**
	 * Each checkbox mirrors the preference key mprefinner1 through mprefinner6.
	 */
	CheckBox checkBoxInner1, checkBoxInner2, checkBoxInner3, checkBoxInner4,
			checkBoxInner5, checkBoxInner6;
	/**
	 * Default SharedPreferences for the application; it is passed to BitmapShapes so the saved
	 * image paths go into the same store this screen reads and clears.
	 */
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A process the system restarted during the pick or crop gets the waiting slot back here.
		if (savedInstanceState != null)
			itemNumber = savedInstanceState.getInt("itemNumber");

		// The layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(R.layout.layoutinnerimagesselect);

		getActionBar().setTitle(R.string.inner_cube);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Using the application context ties the preferences to the application rather than to
		// this activity instance.
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		checkBoxInner1 = findViewById(R.id.checkBox_inner1);
		checkBoxInner2 = findViewById(R.id.checkBox_inner2);
		checkBoxInner3 = findViewById(R.id.checkBox_inner3);
		checkBoxInner4 = findViewById(R.id.checkBox_inner4);
		checkBoxInner5 = findViewById(R.id.checkBox_inner5);
		checkBoxInner6 = findViewById(R.id.checkBox_inner6);

		customInner1Button = findViewById(R.id.button_custom_inner1);
		customInner2Button = findViewById(R.id.button_custom_inner2);
		customInner3Button = findViewById(R.id.button_custom_inner3);
		customInner4Button = findViewById(R.id.button_custom_inner4);
		customInner5Button = findViewById(R.id.button_custom_inner5);
		customInner6Button = findViewById(R.id.button_custom_inner6);

		removeInner1Button = findViewById(R.id.button_custom_remove_inner1);
		removeInner2Button = findViewById(R.id.button_custom_remove_inner2);
		removeInner3Button = findViewById(R.id.button_custom_remove_inner3);
		removeInner4Button = findViewById(R.id.button_custom_remove_inner4);
		removeInner5Button = findViewById(R.id.button_custom_remove_inner5);
		removeInner6Button = findViewById(R.id.button_custom_remove_inner6);

		innerImage1 = findViewById(R.id.imageView_custom_inner1);
		innerImage2 = findViewById(R.id.imageView_custom_inner2);
		innerImage3 = findViewById(R.id.imageView_custom_inner3);
		innerImage4 = findViewById(R.id.imageView_custom_inner4);
		innerImage5 = findViewById(R.id.imageView_custom_inner5);
		innerImage6 = findViewById(R.id.imageView_custom_inner6);

		customInner1Button.setOnClickListener(this);
		customInner2Button.setOnClickListener(this);
		customInner3Button.setOnClickListener(this);
		customInner4Button.setOnClickListener(this);
		customInner5Button.setOnClickListener(this);
		customInner6Button.setOnClickListener(this);

		removeInner1Button.setOnClickListener(this);
		removeInner2Button.setOnClickListener(this);
		removeInner3Button.setOnClickListener(this);
		removeInner4Button.setOnClickListener(this);
		removeInner5Button.setOnClickListener(this);
		removeInner6Button.setOnClickListener(this);

		imageSourceGroup = findViewById(R.id.radioImage);
		defaultImageRadio = findViewById(R.id.radioDefaultImage);
		customImageRadio = findViewById(R.id.radioCustomIamge);

		defaultImageLayout = findViewById(R.id.lldafultinnerimage);
		customImageLayout = findViewById(R.id.llcustomtinnerimage);

		// A missing key reads as true, so on first run all six slots start enabled.
		checkBoxInner1.setChecked(preferences.getBoolean("mprefinner1", true));
		checkBoxInner2.setChecked(preferences.getBoolean("mprefinner2", true));
		checkBoxInner3.setChecked(preferences.getBoolean("mprefinner3", true));
		checkBoxInner4.setChecked(preferences.getBoolean("mprefinner4", true));
		checkBoxInner5.setChecked(preferences.getBoolean("mprefinner5", true));
		checkBoxInner6.setChecked(preferences.getBoolean("mprefinner6", true));

		// A missing key reads as false, so the default image source is the starting choice.
		boolean choseCustomInner = preferences.getBoolean("mprefchoosecustominner", false);
		// Both branches write the flag back, so a missing key becomes an explicit value; for
		// example, with no key stored, the else branch runs and commits false.
		if(choseCustomInner)
		{
			customImageRadio.setChecked(choseCustomInner);
			defaultImageRadio.setChecked(!choseCustomInner);
			defaultImageLayout.setVisibility(View.GONE);
			customImageLayout.setVisibility(View.VISIBLE);
			preferences.edit().putBoolean("mprefchoosecustominner", true).commit();
			// The saved slot images are loaded by LoadInnerImagesTask only when the custom source
			// is active, because only then is the custom layout visible.
			new LoadInnerImagesTask(this).execute();
		}
		else
		{
			customImageRadio.setChecked(choseCustomInner);
			defaultImageRadio.setChecked(!choseCustomInner);
			defaultImageLayout.setVisibility(View.VISIBLE);
			customImageLayout.setVisibility(View.GONE);
			preferences.edit().putBoolean("mprefchoosecustominner", false).commit();
		}

		// Listeners are attached only after the setChecked calls above, so restoring the saved
		// state does not fire them.
		imageSourceGroup.setOnCheckedChangeListener(new ImageSourceListener(this));

		checkBoxInner1.setOnCheckedChangeListener(new Inner1CheckListener(this));
		checkBoxInner2.setOnCheckedChangeListener(new Inner2CheckListener(this));
		checkBoxInner3.setOnCheckedChangeListener(new Inner3CheckListener(this));
		checkBoxInner4.setOnCheckedChangeListener(new Inner4CheckListener(this));
		checkBoxInner5.setOnCheckedChangeListener(new Inner5CheckListener(this));
		checkBoxInner6.setOnCheckedChangeListener(new InnerCheckedChangeListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.previewmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		// Home, preview and screenshot are consumed here and return true; any other item id goes
		// to the superclass.
		int id = item.getItemId();
		if(id == android.R.id.home)
		{
			finish();
		}
		else if(id == R.id.preview)
		{
			new PreviewDialog().show(getFragmentManager(), "preview");
		}
		else if(id == R.id.screenshot)
		{
			Intent intent = new Intent(this, ScreenShotActivityCube.class);
			startActivity(intent);
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("itemNumber", itemNumber);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// image picked from the gallery
		if(requestCode == CropImage.REQUEST_PICK && resultCode == RESULT_OK)
		{
			// The URI of the picked image becomes the crop source; the crop result returns later
			// under CropImage.REQUEST_CROP.
			startCropActivity(data.getData());
		}
		// cropped image returned
		else if(requestCode == CropImage.REQUEST_CROP)
		{
			// resultCode is not checked here, because handleAfterCrop branches on it (RESULT_OK or
			// CropImage.RESULT_ERROR). Results with any other request code, and a cancelled pick,
			// are ignored.
			handleAfterCrop(resultCode, data, itemNumber);
		}

	}

	/**
	 * Decodes the cropped file, rotates it upright, scales it and saves it for the slot. Slots 201
	 * to 206 map to the keys inner1 to inner6 and to innerImage1 to innerImage6; any other slotId
	 * decodes the image but saves nothing.
	 */
	@SuppressWarnings("deprecation")
	private void handleAfterCrop(int resultCode, Intent result, int slotId)
	{
		if(resultCode == RESULT_OK)
		{
			Uri resultUri = CropImage.getOutput(result);

			// For orientation
			int orientationDegree = 0;
			try
			{
				// Reading by path works because startCropActivity points the crop output at a file
				// URI in the cache directory.
				ExifInterface exif = new ExifInterface(resultUri.getPath());
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

				switch (orientation)
				{
					case ExifInterface.ORIENTATION_ROTATE_90:
						orientationDegree = 90;
						break;

					case ExifInterface.ORIENTATION_ROTATE_180:
						orientationDegree = 180;
						break;

					case ExifInterface.ORIENTATION_ROTATE_270:
						orientationDegree = 270;
						break;

					case ExifInterface.ORIENTATION_NORMAL:
						orientationDegree = 0;
						break;

					// Undefined and every other orientation value, mirrored ones included, leave
					// the image unrotated.
					default:
						break;
				}

			}
			catch (IOException e)
			{
				// A failed EXIF read is only logged; the image is still decoded and saved, just
				// without rotation.
				e.printStackTrace();
			}

			InputStream inputstream = null;
			try
			{
				String appName = this.getResources().getString(R.string.app_name);
				// The crop output is opened through the content resolver even though it is a file
				// URI; the finally block below closes this stream on every path.
				inputstream = getContentResolver().openInputStream(resultUri);

				Bitmap userImage = BitmapFactory.decodeStream(inputstream);

				userImage = Bitmap.createBitmap(userImage);
				if(orientationDegree != 0)
				{
					Matrix matrix = new Matrix();
					// For example, a 256x200 crop tagged ORIENTATION_ROTATE_90 is rotated by 90
					// degrees and becomes 200x256.
					matrix.postRotate(orientationDegree);
					int width = userImage.getWidth();
					int height = userImage.getHeight();
					// Passing the full width and height with the matrix rotates the whole bitmap;
					// the final true turns on filtering while it is resampled.
					userImage = Bitmap.createBitmap(userImage, 0, 0, width, height, matrix, true);
				}
				if(userImage != null)
				{

					// The bitmap is passed through BitmapShapes.scaleTo256 before the slot's shape
					// is applied.
					userImage = BitmapShapes.scaleTo256(userImage);

					// Example: a click on the third pick button calls startImagePick(203), so this
					// chain saves under inner3, innerrealimg3path and innerimg3path and shows the
					// result in innerImage3. All six slots share the shape key
					// mprefshapeselectioninnercube.
					if(slotId == 201)
					{
						BitmapShapes.applyInnerShapeToView(userImage, "inner1", preferences,
								"innerrealimg1path", "innerimg1path", innerImage1, "mprefshapeselectioninnercube",
								appName, this);
					}
					else if(slotId == 202)
					{
						BitmapShapes.applyInnerShapeToView(userImage, "inner2", preferences,
								"innerrealimg2path", "innerimg2path", innerImage2, "mprefshapeselectioninnercube",
								appName, this);
					}
					else if(slotId == 203)
					{
						BitmapShapes.applyInnerShapeToView(userImage, "inner3", preferences,
								"innerrealimg3path", "innerimg3path", innerImage3, "mprefshapeselectioninnercube",
								appName, this);
					}
					else if(slotId == 204)
					{
						BitmapShapes.applyInnerShapeToView(userImage, "inner4", preferences,
								"innerrealimg4path", "innerimg4path", innerImage4, "mprefshapeselectioninnercube",
								appName, this);
					}
					else if(slotId == 205)
					{
						BitmapShapes.applyInnerShapeToView(userImage, "inner5", preferences,
								"innerrealimg5path", "innerimg5path", innerImage5, "mprefshapeselectioninnercube",
								appName, this);
					}
					else if(slotId == 206)
					{
						BitmapShapes.applyInnerShapeToView(userImage, "inner6", preferences,
								"innerrealimg6path", "innerimg6path", innerImage6, "mprefshapeselectioninnercube",
								appName, this);
					}
				}

			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();

			}
			catch (Exception e)
			{
				// Any other failure while decoding or saving is only logged, and the slot keeps
				// its previous image and preferences.
				e.printStackTrace();
			}
			finally
			{
				if(inputstream != null)
				{

					try
					{
						inputstream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}

		}
		// crop failed
		else if(resultCode == CropImage.RESULT_ERROR)
		{
			// A crop error is shown to the user as a short toast with the exception's message.
			Exception error = CropImage.getError(result);
			Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void startCropActivity(Uri sourceUri)
	{
		// Every crop is written to the same cache file named cropped, so each new crop overwrites
		// the last one. This fits the single itemNumber, which also tracks only one pending slot.
		Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
		// Asks for a square crop of at most 256x256. start(this) returns the result to this
		// activity's onActivityResult under REQUEST_CROP.
		CropImage.of(sourceUri, destinationUri).asSquare().withMaxSize(256, 256).start(this);
	}

	private void startImagePick(int slotId)
	{
		// The slot is stored before the pick starts because it is not carried through the pick and
		// crop intents. onActivityResult reads it back when the crop returns. Being static, it
		// survives a new instance of this activity within the same process; the saved instance
		// state carries it to a restarted one.
		itemNumber = slotId;
		// The pick result comes back to onActivityResult under CropImage.REQUEST_PICK; a cancelled
		// pick leaves itemNumber set, but nothing reads it.
		CropImage.pickImage(this);
	}

	@Override
	public void onClick(View v)
	{
		// Every pick case wraps startImagePick in a try block, so a failure to launch the pick
		// shows the not_support_crop_intent message instead of ending the activity.
		switch (v.getId())
		{
			case R.id.button_custom_inner1:
			{
				try
				{
					startImagePick(201);
				} catch(Exception e){
					e.printStackTrace();
					// display an error message
					String errorMessage = getResources().getString(R.string.not_support_crop_intent);
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}

				break;
			}

			case R.id.button_custom_remove_inner1:
			{
				// With SharedPreferences, putting a null string removes the key. Both path keys
				// are cleared with separate commits, and the slot's checkbox is left as it is.
				preferences.edit().putString("innerrealimg1path", null).commit();
				preferences.edit().putString("innerimg1path", null).commit();
				innerImage1.setImageResource(R.drawable.add_image);
				break;
			}

			case R.id.button_custom_inner2:
			{
				try
				{
					startImagePick(202);
				} catch(Exception e){
					e.printStackTrace();
					// display an error message
					String errorMessage = getResources().getString(R.string.not_support_crop_intent);
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
				break;
			}

			case R.id.button_custom_remove_inner2:
			{
				preferences.edit().putString("innerrealimg2path", null).commit();
				preferences.edit().putString("innerimg2path", null).commit();
				innerImage2.setImageResource(R.drawable.add_image);
				break;
			}

			case R.id.button_custom_inner3:
			{
				try
				{
					startImagePick(203);
				} catch(Exception e){
					e.printStackTrace();
					// display an error message
					String errorMessage = getResources().getString(R.string.not_support_crop_intent);
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
				break;
			}

			case R.id.button_custom_remove_inner3:
			{
				preferences.edit().putString("innerrealimg3path", null).commit();
				preferences.edit().putString("innerimg3path", null).commit();
				innerImage3.setImageResource(R.drawable.add_image);
				break;
			}

			case R.id.button_custom_inner4:
			{
				try
				{
					startImagePick(204);
				} catch(Exception e){
					e.printStackTrace();
					// display an error message
					String errorMessage = getResources().getString(R.string.not_support_crop_intent);
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
				break;
			}

			case R.id.button_custom_remove_inner4:
			{
				preferences.edit().putString("innerrealimg4path", null).commit();
				preferences.edit().putString("innerimg4path", null).commit();
				innerImage4.setImageResource(R.drawable.add_image);
				break;
			}

			case R.id.button_custom_inner5:
			{
				try
				{
					startImagePick(205);
				} catch(Exception e){
					e.printStackTrace();
					// display an error message
					String errorMessage = getResources().getString(R.string.not_support_crop_intent);
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
				break;
			}

			case R.id.button_custom_remove_inner5:
			{
				preferences.edit().putString("innerrealimg5path", null).commit();
				preferences.edit().putString("innerimg5path", null).commit();
				innerImage5.setImageResource(R.drawable.add_image);
				break;
			}

			case R.id.button_custom_inner6:
			{
				try
				{
					startImagePick(206);
				} catch(Exception e){
					e.printStackTrace();
					// display an error message
					String errorMessage = getResources().getString(R.string.not_support_crop_intent);
					Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
				break;
			}

			case R.id.button_custom_remove_inner6:
			{
				preferences.edit().putString("innerrealimg6path", null).commit();
				preferences.edit().putString("innerimg6path", null).commit();
				innerImage6.setImageResource(R.drawable.add_image);
				break;
			}

			default:
				break;
		}

	}

	/**
	 * Returns false only when all six slot checkboxes are unchecked; checking at least one makes
	 * it true.
	 */
	final boolean isAnyCheckboxChecked()
	{
		return checkBoxInner1.isChecked() || checkBoxInner2.isChecked() ||
				checkBoxInner3.isChecked() || checkBoxInner4.isChecked() ||
				checkBoxInner5.isChecked() || checkBoxInner6.isChecked();
	}
}
