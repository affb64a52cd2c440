package org.ralvavel.play.answers.word.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's progress dialog: a spinning progress dialog with a title and a message.
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	/**
	 * Shows a new dialog and returns it, so the caller can dismiss it later.
	 */
	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.show();
		return dialog;
	}
}
