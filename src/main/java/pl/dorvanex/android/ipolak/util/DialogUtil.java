/*
 * Builds and shows the app's custom dialogs from one inflated layout, plus a loading dialog and a
 * helper to close dialogs. Every show overload fills in defaults and passes them on to the
 * eight-argument showOkCancelDialog. That method inflates the layout and sets only the texts it
 * was given. It then wires both buttons so each runs its optional listener and then dismisses the
 * dialog, and finally shows it. Callers keep the returned dialog and can later pass it, or null,
 * to tryDismiss.
 */
package pl.dorvanex.android.ipolak.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.dorvanex.android.ipolak.R;

public class DialogUtil {

    /**
     * Does nothing when the dialog is null or already hidden, so it can be called from several
     * completion paths without checks.
     */
    public static void tryDismiss(final AlertDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Passes true for hideCancelButton, so the dialog has a single Retry button and no title; the
     * listener runs before the dialog closes.
     */
    public static AlertDialog showRetryWhenConnectedDialog(final Context context, final View.OnClickListener okOnClickListener) {
        return showOkCancelDialog(
                true,
                context,
                null,
                context.getString(R.string.dialog_retry_when_connected),
                context.getString(R.string.dialog_button_retry),
                null,
                okOnClickListener
        );
    }

    /**
     * Both buttons show the layout's default texts, and there is no title.
     */
    public static AlertDialog showOkCancelDialog(final Context context, final int contentResourceId, final View.OnClickListener onOkClickListener) {
        return showOkCancelDialog(context, null, context.getString(contentResourceId), null, null, onOkClickListener);
    }

    public static AlertDialog showOkCancelDialog(final Context context, final int titleResourceId, final int contentResourceId, final View.OnClickListener onOkClickListener) {
        return showOkCancelDialog(context, context.getString(titleResourceId), context.getString(contentResourceId), null, null, onOkClickListener);
    }

    public static AlertDialog showOkCancelDialog(final Context context, final String title, final String content, final String okButtonText, final String cancelButtonText, final View.OnClickListener okOnClickListener) {
        return showOkCancelDialog(false, context, title, content, okButtonText, cancelButtonText, okOnClickListener);
    }

    public static AlertDialog showOkCancelDialog(final Context context, final String content, final String okButtonText, final View.OnClickListener okOnClickListener) {
        return showOkCancelDialog(false, context, null, content, okButtonText, null, okOnClickListener);
    }

    public static AlertDialog showInfoDialog(final Context context, final int contentResourceId) {
        return showInfoDialog(context, context.getString(contentResourceId));
    }

    public static AlertDialog showInfoDialog(final Context context, final String content) {
        return showInfoDialog(context, content, null);
    }

    /**
     * An info dialog is the same layout with the cancel button hidden and default OK text; the
     * listener may be null, in which case OK only closes the dialog.
     */
    public static AlertDialog showInfoDialog(final Context context, final String content, final View.OnClickListener okOnClickListener) {
        return showOkCancelDialog(true, context, null, content, null, null, okOnClickListener);
    }

    /**
     * Supplies no cancel listener, so Cancel in these dialogs only dismisses.
     */
    private static AlertDialog showOkCancelDialog(final boolean hideCancelButton, final Context context, final String title, final String content, final String okButtonText, final String cancelButtonText, final View.OnClickListener onOkClickListener) {
        return showOkCancelDialog(hideCancelButton, context, title, content, okButtonText, cancelButtonText, onOkClickListener, null);
    }

	/**
	 * Any null text argument leaves the layout's own text in place; for example, a null title
	 * keeps whatever d_title holds in dialog_ok_cancel. The result is null when show() throws, so
	 * callers of every public show method must expect null.
	 */
	public static AlertDialog showOkCancelDialog(final boolean hideCancelButton, final Context context, final String title, final String content,
		final String okButtonText, final String cancelButtonText, final View.OnClickListener onOkClickListener, final View.OnClickListener onCancelClickListener) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent; builder.setView attaches it later.
		View dialogView = inflater.inflate(R.layout.dialog_ok_cancel, null);

		if (title != null) {
			TextView labelView = (TextView) dialogView.findViewById(R.id.d_title);
			labelView.setText(title);
		}

		Button btnOk = (Button) dialogView.findViewById(R.id.d_ok);
		final Button btnCancel = (Button) dialogView.findViewById(R.id.d_cancel);

		// Setting Cancel to GONE alone would keep OK's margins, so they are zeroed as well. The
		// cast requires OK's parent in dialog_ok_cancel to be a LinearLayout.
		if (hideCancelButton) {
			btnCancel.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			btnOk.setLayoutParams(params);
		}

		if (content != null) {
			TextView contentView = (TextView) dialogView.findViewById(R.id.d_content);
			contentView.setText(content);
		}

		if (okButtonText != null) {
			btnOk.setText(okButtonText);
		}

		if (cancelButtonText != null) {
			btnCancel.setText(cancelButtonText);
		}

		builder.setView(dialogView);
		// The dialog must exist before the click listeners are set, because they close over it.
		final AlertDialog dialog = builder.create();

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {

				// The caller's listener runs first and the dismiss second, so the listener still
				// sees the dialog open.
				if (onCancelClickListener != null) {
					onCancelClickListener.onClick(view);
				}

				dialog.dismiss();
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (onOkClickListener != null) {
					onOkClickListener.onClick(view);
				}

				dialog.dismiss();
			}
		});

		// A failure to show is swallowed, and the caller gets null instead of an exception.
		try {
			dialog.show();
		} catch (final Exception e) {
			return null;
		}

		return dialog;
	}

	/**
	 * Only builds the dialog; the caller shows it and later closes it, for example with
	 * tryDismiss. The title is always the default loading string.
	 */
	public static AlertDialog buildLoadingDialog(final Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		final LayoutInflater inflater = LayoutInflater.from(context);
		final View dialogView = inflater.inflate(R.layout.dialog_loading, null);

		TextView labelView = (TextView) dialogView.findViewById(R.id.d_title);
		labelView.setText(context.getString(R.string.dialog_default_title_loading));

		builder.setView(dialogView);

		return builder.create();
	}

	public static interface OkCancelInputDialogListener {
		void onOkClicked(final String editTextResult);
	}

}
