/*
 * Cube settings screen that loads saved preferences into its checkboxes, seek bars and labels and
 * wires a small listener object to each control. The listeners write each change straight back to
 * the shared default preferences and update the matching label through the package-private fields.
 * The defaults read here (cube speed 6, axis speeds 5, brightness 6) match the values
 * ResetConfirmListener writes. The reset row opens dialog 100, whose confirm button rewrites those
 * defaults and restarts this activity.
 */
package incredible.apps.amazing.cube.pro.cubecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.TextView;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.ScreenShotActivityCube;
import incredible.apps.amazing.cube.pro.callback.MessageListener;
import incredible.apps.amazing.cube.pro.dialogs.PreviewDialog;
import incredible.apps.amazing.cube.pro.dialogs.TransparencyDialog;
import incredible.apps.amazing.cube.pro.gl.Defaults;
import incredible.apps.amazing.cube.pro.seekbar.DiscreteSeekBar;

public class CubeControlActivity extends Activity
        implements MessageListener {
    /**
     * Package-private fields are read and written by the listener classes in this package.
     */
    CheckBox moveCheckBox;
    private DiscreteSeekBar cubeSizeSeekBar;
    private DiscreteSeekBar xAxisSeekBar;
    private DiscreteSeekBar yAxisSeekBar;
    private DiscreteSeekBar brightnessSeekBar;
    TextView cubeSizeText;
    SharedPreferences prefs;
    TextView moveStageText;
    TextView rotationText;
    CheckBox rotationCheckBox;
    private TextView outerTransparencyText;
    private TextView innerTransparencyText;
    TextView xSpeedText;
    TextView ySpeedText;
    TextView brightnessText;
    /**
     * Used only as the fallback when no "rotationenabled" value is stored yet.
     */
    private boolean rotationEnabled = Defaults.rotationEnabledDefault;
    private boolean moveEnabled = false;

    /**
     * The message text is ignored; the method always rereads both transparency flags and redraws
     * their labels.
     */
    @Override
    public void onMessage(String message) {
        boolean outerTransparent = this.prefs.getBoolean("outercubetransparent", true);
        boolean innerTransparent = this.prefs.getBoolean("innercubetransparent", false);
        // Brightness can be changed only while the outer cube is transparent.
        this.brightnessSeekBar.setEnabled(outerTransparent);
        if (outerTransparent) {
            this.outerTransparencyText.setText(getString(R.string.enabled));
        } else {
            this.outerTransparencyText.setText(getString(R.string.disabled));
        }
        if (innerTransparent) {
            this.innerTransparencyText.setText(getString(R.string.enabled));
        } else {
            this.innerTransparencyText.setText(getString(R.string.disabled));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cubecontrolscreen);
        getActionBar().setTitle(R.string.cube_controlsetting);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        this.cubeSizeSeekBar = findViewById(R.id.seekbarspped);
        this.xAxisSeekBar = findViewById(R.id.xaxisspeed);
        this.yAxisSeekBar = findViewById(R.id.yaxisspeed);
        this.brightnessSeekBar = findViewById(R.id.brighness);
        this.cubeSizeText = findViewById(R.id.tvcubesize);
        this.outerTransparencyText = findViewById(R.id.tvouterTra);
        this.innerTransparencyText = findViewById(R.id.tvinnerTra);
        this.rotationText = findViewById(R.id.tvcuberotation);
        this.moveStageText = findViewById(R.id.tvcubmovestage);
        this.xSpeedText = findViewById(R.id.tvxspeed);
        this.ySpeedText = findViewById(R.id.tvyspeed);
        this.brightnessText = findViewById(R.id.tvbrighness);
        this.rotationCheckBox = findViewById(R.id.checkboxrotation);
        this.moveCheckBox = findViewById(R.id.checkboxmove);
        // prefs must be set before onMessage, which reads it, and before any listener is attached.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs once here so the transparency labels and brightness enablement match the stored
        // values on entry.
        onMessage("hiha");
        int cubeSize = this.prefs.getInt("cubespeed", 6);
        this.rotationEnabled = this.prefs.getBoolean("rotationenabled", this.rotationEnabled);
        this.moveEnabled = this.prefs.getBoolean("mprefcubemovemtn", this.moveEnabled);
        if (this.rotationEnabled) {
            this.rotationText.setText(getString(R.string.enabled));
        } else {
            this.rotationText.setText(getString(R.string.disabled));
        }
        if (this.moveEnabled) {
            this.moveStageText.setText(getString(R.string.enabled));
        } else {
            this.moveStageText.setText(getString(R.string.disabled));
        }
        // The checkboxes are set before their change listeners are attached, so loading doesn't
        // write the same values back.
        this.rotationCheckBox.setChecked(this.rotationEnabled);
        this.moveCheckBox.setChecked(this.moveEnabled);
        // Tapping the whole row flips its checkbox, and the checkbox listener then saves the value
        // and updates the label.
        findViewById(R.id.rlselectrotation).setOnClickListener(new RotationToggleListener(this));
        findViewById(R.id.rlcubemove).setOnClickListener(new MoveToggleListener(this));
        this.rotationCheckBox
                .setOnCheckedChangeListener(new RotationCheckedListener(this));
        this.moveCheckBox.setOnCheckedChangeListener(new MoveCheckedListener(this));
        this.cubeSizeText.setText(String.valueOf(cubeSize) + " unit");
        // The progress is set before the listener is attached, so the listener can't fire for this
        // initial value.
        this.cubeSizeSeekBar.setProgress(cubeSize);
        this.cubeSizeSeekBar.setOnProgressChangeListener(new CubeSpeedListener(this));
        // One dialog instance is made and handed to the click listener, which shows it on each
        // tap.
        TransparencyDialog transparencyDialog = new TransparencyDialog();
        findViewById(R.id.llselectransparency)
                .setOnClickListener(new TransparencyClickListener(this, transparencyDialog));
        // Gives the dialog this activity as its holder; the activity implements MessageListener.
        transparencyDialog.setHolder(this);
        int xSpeed = this.prefs.getInt("xaxisspeedvalue", 5);
        int ySpeed = this.prefs.getInt("yaxisspeeddvalue", 5);
        this.xAxisSeekBar.setProgress(xSpeed);
        this.yAxisSeekBar.setProgress(ySpeed);
        this.xSpeedText.setText(String.valueOf(xSpeed) + " unit");
        this.ySpeedText.setText(String.valueOf(ySpeed) + " unit");
        this.xAxisSeekBar.setOnProgressChangeListener(new XAxisSpeedListener(this));
        this.yAxisSeekBar.setOnProgressChangeListener(new YAxisSpeedListener(this));
        int brightness = this.prefs.getInt("brighnessofcube", 6);
        // The brightness bar may already be disabled by onMessage if the outer cube isn't
        // transparent.
        this.brightnessSeekBar.setProgress(brightness);
        this.brightnessText.setText(String.valueOf(brightness) + " unit");
        this.brightnessSeekBar.setOnProgressChangeListener(new BrightnessListener(this));
        // The reset row shows dialog 100, which onCreateDialog builds.
        findViewById(R.id.llresetcubecontrol).setOnClickListener(new ResetClickListener(this));
    }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // 100 is the reset confirmation dialog
        if (id == 100)
            return new AlertDialog.Builder(this).setTitle(R.string.reset_cube_control)
                    .setMessage(R.string.reset_cube_controldes).setPositiveButton(R.string.ok, new ResetConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new ResetCancelListener(this)).create();
        // Any other id is left to the framework.
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.previewmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // The action-bar up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.preview) {
            new PreviewDialog().show(getFragmentManager(), "preview");
        } else if (id == R.id.screenshot) {
            startActivity(new Intent(this, ScreenShotActivityCube.class));
        } else {
            // Items not handled here go to the framework, and its result is returned.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
