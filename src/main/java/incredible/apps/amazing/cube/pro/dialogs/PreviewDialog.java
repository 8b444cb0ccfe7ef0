package incredible.apps.amazing.cube.pro.dialogs;

import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.a.x;
import android.support.v7.a.t;
import android.support.v7.view.e;
import android.view.LayoutInflater;
import android.view.View;

import incredible.apps.amazing.cube.pro.R;
import incredible.apps.amazing.cube.pro.gl.CubeRenderer;

/**
 * Shows a cube drawn by CubeRenderer on a GL surface inside the dialog.
 */
public class PreviewDialog extends x {

	@Override
	public Dialog c (Bundle savedInstanceState) {
		t builder = new t(
		        new e(i(), R.style.CustomThemeDarkDialog));
		
		
		
		  LayoutInflater inflater =  i().getLayoutInflater();
		  // Inflated with no parent because the builder attaches the view to the dialog.
		  View view = inflater.inflate(R.layout.previewdialog,null);
		   GLSurfaceView glsurfaceview = (GLSurfaceView)view.findViewById(R.id.glsurfaceview);
		   // A surface view otherwise sits behind the dialog window and would not be seen.
		   glsurfaceview.setZOrderOnTop(true); 
		   CubeRenderer renderer = new CubeRenderer();
		   renderer.setContext(this.i().getBaseContext());
		   glsurfaceview.setRenderer(renderer);
		builder.b(view);
		builder.a(a(R.string.ok),new PreviewOkListener(this));
		
		return builder.b();
	}
	

}
