/*
 * Supplies the live wallpaper framework with a CubeWallpaperEngine bound to this service,
 * replacing the engine factory of the same-named base service in the gl package.
 */
package incredible.apps.amazing.cube.pro;

import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;

import incredible.apps.amazing.cube.pro.gl.CubeWallpaperEngine;

public class CubeWallpaperService extends incredible.apps.amazing.cube.pro.gl.CubeWallpaperService {

	SharedPreferences preferences;
	SensorManager sensorManager;
	boolean sensorsEnabled = false;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new CubeWallpaperEngine(this);
	}
}
