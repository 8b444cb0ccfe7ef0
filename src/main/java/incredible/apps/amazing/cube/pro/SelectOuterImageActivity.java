/*
 * Lets the user choose between default and custom outer-cube images, and manages six custom slots,
 * each with a checkbox, a pick button and a remove button. A pick button stores its slot number
 * (101 to 106) in the static itemNumber and opens the gallery. onActivityResult sends the picked
 * Uri to CropImage for a square crop of at most 256 pixels into a cache file, and the crop's
 * return is decoded and handed to BitmapShapes with that slot's keys. A remove button clears the
 * slot's two path keys. Checkbox and source choices live in the default SharedPreferences, which
 * onCreate applies before it attaches any listener.
 */
package incredible.apps.amazing.cube.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.io.IOException;
import java.io.InputStream;

/**
 * Screen for the six outer-cube image slots, the twin of SelectInnerImageActivity with the outer
 * keys. A picked image is cropped square (and turned upright) by the crop screen, then saved
 * through BitmapShapes.applyShapeToView under that slot's preference keys.
 */
public class SelectOuterImageActivity extends Activity implements View.OnClickListener
{
	/**
	 * Only one of these two layouts is visible at a time, chosen by the mprefchoosecustomouter
	 * preference read in onCreate.
	 */
	LinearLayout defaultImageLayout, customImageLayout;
	private RadioGroup imageSourceGroup;
	private RadioButton defaultImageRadio, customImageRadio;
	// slot (101-106) that the next cropped image belongs to
	private static int itemNumber = 0;
	/**
	 * Slot n shows in outerImage n, and handleAfterCrop reaches it at index n - 1 of an array
	 * built in this order.
	 */
	ImageView outerImage1, outerImage2, outerImage3, outerImage4, outerImage5,
			outerImage6;

	/**
	 * These mirror the booleans mprefouter1 to mprefouter6.
	 */
	CheckBox checkBoxOuter1, checkBoxOuter2, checkBoxOuter3, checkBoxOuter4,
			checkBoxOuter5, checkBoxOuter6;
	/**
	 * This is the application's default preferences file, the same one SettingsCube reads
	 * mprefchoosecustomouter from.
	 */
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A process the system restarted during the pick or crop gets the waiting slot back here.
		if (savedInstanceState != null)
			itemNumber = savedInstanceState.getInt("itemNumber");

		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.layoutouterimagesselect);

		getActionBar().setTitle(R.string.outer_cube);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		checkBoxOuter1 = findViewById(R.id.checkBox_outer1);
		checkBoxOuter2 = findViewById(R.id.checkBox_outer2);
		checkBoxOuter3 = findViewById(R.id.checkBox_outer3);
		checkBoxOuter4 = findViewById(R.id.checkBox_outer4);
		checkBoxOuter5 = findViewById(R.id.checkBox_outer5);
		checkBoxOuter6 = findViewById(R.id.checkBox_outer6);

		outerImage1 = findViewById(R.id.imageView_custom_outer1);
		outerImage2 = findViewById(R.id.imageView_custom_outer2);
		outerImage3 = findViewById(R.id.imageView_custom_outer3);
		outerImage4 = findViewById(R.id.imageView_custom_outer4);
		outerImage5 = findViewById(R.id.imageView_custom_outer5);
		outerImage6 = findViewById(R.id.imageView_custom_outer6);

		// The pick and remove buttons are only clicked, so they are not kept in fields.
		int[] buttonIds = {R.id.button_custom_outer1, R.id.button_custom_outer2, R.id.button_custom_outer3,
				R.id.button_custom_outer4, R.id.button_custom_outer5, R.id.button_custom_outer6,
				R.id.button_custom_remove_outer1, R.id.button_custom_remove_outer2, R.id.button_custom_remove_outer3,
				R.id.button_custom_remove_outer4, R.id.button_custom_remove_outer5, R.id.button_custom_remove_outer6};
		// The activity itself is the one listener for all twelve buttons, and onClick tells them
		// apart by view id.
		for(int buttonId : buttonIds)
		{
			findViewById(buttonId).setOnClickListener(this);
		}

		imageSourceGroup = findViewById(R.id.radioImage);
		defaultImageRadio = findViewById(R.id.radioDefaultImage);
		customImageRadio = findViewById(R.id.radioCustomIamge);

		defaultImageLayout = findViewById(R.id.lldefaultouterimage);
		customImageLayout = findViewById(R.id.llcustomouterimage);

		// A slot with no saved preference starts enabled.
		checkBoxOuter1.setChecked(preferences.getBoolean("mprefouter1", true));
		checkBoxOuter2.setChecked(preferences.getBoolean("mprefouter2", true));
		checkBoxOuter3.setChecked(preferences.getBoolean("mprefouter3", true));
		checkBoxOuter4.setChecked(preferences.getBoolean("mprefouter4", true));
		checkBoxOuter5.setChecked(preferences.getBoolean("mprefouter5", true));
		checkBoxOuter6.setChecked(preferences.getBoolean("mprefouter6", true));

		// A first launch shows the default-image layout; the custom images are loaded in the
		// background only when the custom layout is shown. The choice is written back either way.
		boolean choseCustomOuter = preferences.getBoolean("mprefchoosecustomouter", false);
		customImageRadio.setChecked(choseCustomOuter);
		defaultImageRadio.setChecked(!choseCustomOuter);
		defaultImageLayout.setVisibility(choseCustomOuter ? View.GONE : View.VISIBLE);
		customImageLayout.setVisibility(choseCustomOuter ? View.VISIBLE : View.GONE);
		// The choice is stored even when it only repeats the default false, so the key exists
		// after the first launch.
		preferences.edit().putBoolean("mprefchoosecustomouter", choseCustomOuter).commit();
		if(choseCustomOuter)
		{
			new LoadOuterImagesTask(this).execute();
		}

		// Listeners are attached only after the saved state has been applied with setChecked, so
		// restoring the screen does not fire them.
		imageSourceGroup.setOnCheckedChangeListener(new OuterImageChoiceListener(this));

		checkBoxOuter1.setOnCheckedChangeListener(new Outer1CheckedListener(this));
		checkBoxOuter2.setOnCheckedChangeListener(new Outer2CheckedListener(this));
		checkBoxOuter3.setOnCheckedChangeListener(new Outer3CheckedListener(this));
		checkBoxOuter4.setOnCheckedChangeListener(new Outer4CheckedListener(this));
		checkBoxOuter5.setOnCheckedChangeListener(new Outer5CheckedListener(this));
		checkBoxOuter6.setOnCheckedChangeListener(new Outer6CheckedListener(this));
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
		int id = item.getItemId();
		// Home just finishes this activity, which returns to whatever screen started it.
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
			startActivity(new Intent(this, ScreenShotActivityCube.class));
		}
		else
		{
			// Items not handled here go to the framework, and their result is returned unchanged.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// This lets onCreate put the waiting slot back if the pick or crop outlives this process.
		outState.putInt("itemNumber", itemNumber);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// image picked from the gallery
		if(requestCode == CropImage.REQUEST_PICK && resultCode == RESULT_OK)
		{
			// Every crop writes to the same cache file named cropped. It has no .png ending, so
			// CropImageActivity saves it as JPEG.
			Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
			CropImage.of(data.getData(), destinationUri).asSquare().withMaxSize(256, 256).start(this);
		}
		// cropped image returned
		else if(requestCode == CropImage.REQUEST_CROP)
		{
			// This branch is taken whatever the result code is. handleAfterCrop acts on RESULT_OK
			// and RESULT_ERROR and ignores a cancel.
			handleAfterCrop(resultCode, data, itemNumber);
		}
	}

	private void handleAfterCrop(int resultCode, Intent result, int slotId)
	{
		if(resultCode == RESULT_OK)
		{
			ImageView[] outerImages = {outerImage1, outerImage2, outerImage3, outerImage4, outerImage5, outerImage6};
			// For example, slot id 103 gives slot 3, which writes outerImages[2] (outerImage3)
			// under outerrealimg3path and ouerimg3path.
			int slot = slotId - 100;
			InputStream inputstream = null;
			try
			{
				// getOutput returns the destination Uri that CropImageActivity passed back, which
				// is the cache file built above.
				inputstream = getContentResolver().openInputStream(CropImage.getOutput(result));
				// decodeStream gives null for data it cannot decode; a null userImage skips
				// saving.
				Bitmap userImage = BitmapShapes.scaleTo256(BitmapFactory.decodeStream(inputstream));
				// Only slots 101 to 106 save anything; the keys keep their stored spelling.
				if(userImage != null && slot >= 1 && slot <= 6)
				{
					BitmapShapes.applyShapeToView(userImage, "outer" + slot, preferences,
							"outerrealimg" + slot + "path", "ouerimg" + slot + "path", outerImages[slot - 1],
							"mprefshapeselectionoutercube", getResources().getString(R.string.app_name), this);
				}
			}
			catch (Exception e)
			{
				// Any failure is only logged. The user sees no message and the slot's stored paths
				// stay as they were.
				e.printStackTrace();
			}
			finally
			{
				// The stream is still null when openInputStream threw, so there is nothing to
				// close.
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
			// This is the exception CropImageActivity put in the result, and its message is shown
			// as it stands.
			Exception error = CropImage.getError(result);
			Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void startImagePick(int slotId)
	{
		// The slot is not carried through the pick and crop intents, so it is kept until the crop
		// returns. An exception from starting the pick is shown instead of ending the activity.
		itemNumber = slotId;
		try
		{
			// pickImage catches ActivityNotFoundException itself and shows the same toast, so this
			// catch only sees other exceptions.
			CropImage.pickImage(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(this, R.string.not_support_crop_intent, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Pick buttons pass 100 + n, and remove buttons pass n together with the matching image
		// view.
		switch (v.getId())
		{
			case R.id.button_custom_outer1:
				startImagePick(101);
				break;
			case R.id.button_custom_remove_outer1:
				removeImage(1, outerImage1);
				break;
			case R.id.button_custom_outer2:
				startImagePick(102);
				break;
			case R.id.button_custom_remove_outer2:
				removeImage(2, outerImage2);
				break;
			case R.id.button_custom_outer3:
				startImagePick(103);
				break;
			case R.id.button_custom_remove_outer3:
				removeImage(3, outerImage3);
				break;
			case R.id.button_custom_outer4:
				startImagePick(104);
				break;
			case R.id.button_custom_remove_outer4:
				removeImage(4, outerImage4);
				break;
			case R.id.button_custom_outer5:
				startImagePick(105);
				break;
			case R.id.button_custom_remove_outer5:
				removeImage(5, outerImage5);
				break;
			case R.id.button_custom_outer6:
				startImagePick(106);
				break;
			case R.id.button_custom_remove_outer6:
				removeImage(6, outerImage6);
				break;
			default:
				break;
		}
	}

	// Clearing both path keys marks the slot empty; the placeholder shows it can be filled again.
	private void removeImage(int slot, ImageView image)
	{
		// Putting null for a string key removes it from SharedPreferences. Each commit writes to
		// storage synchronously before returning.
		preferences.edit().putString("outerrealimg" + slot + "path", null).commit();
		preferences.edit().putString("ouerimg" + slot + "path", null).commit();
		image.setImageResource(R.drawable.add_image);
	}

	/**
	 * True when at least one of the six slot checkboxes is on.
	 */
	final boolean isAnyCheckboxChecked()
	{
		// This is false only when all six boxes are off, and it stops at the first box that is on.
		return checkBoxOuter1.isChecked() || checkBoxOuter2.isChecked() || checkBoxOuter3.isChecked()
				|| checkBoxOuter4.isChecked() || checkBoxOuter5.isChecked() || checkBoxOuter6.isChecked();
	}
}
