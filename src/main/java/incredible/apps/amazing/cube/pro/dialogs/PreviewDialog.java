/*
 * Builds a dark-themed dialog whose layout holds a GL surface drawn by a CubeRenderer, with one OK
 * button that closes it. The renderer gets the activity's base context before it is set on the
 * surface. The view is inflated without a parent because the dialog becomes its container.
 */
package incredible.apps.amazing.cube.pro.dialogs;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.gl.CubeRenderer;

public class PreviewDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
		        new ContextThemeWrapper(getActivity(), R.style.CustomThemeDarkDialog));
		
		
		
		  View view = getActivity().getLayoutInflater().inflate(R.layout.previewdialog,null);
		   GLSurfaceView glsurfaceview = view.findViewById(R.id.glsurfaceview);
		   // Puts the GL surface above its window so the drawn cube is not hidden behind the
		   // dialog.
		   glsurfaceview.setZOrderOnTop(true); 
		   CubeRenderer renderer = new CubeRenderer();
		   renderer.setContext(this.getActivity().getBaseContext());
		   // setRenderer starts the surface's render thread, so the renderer is configured before
		   // this call.
		   glsurfaceview.setRenderer(renderer);
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok),new PreviewOkListener(this));
		
		return builder.create();
	}
	

}
