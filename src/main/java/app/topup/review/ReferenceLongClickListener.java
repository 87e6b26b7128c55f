/*
 * Long-click handler shared by two screens; the integer passed at construction chooses both the
 * behaviour and the class the stored fragment is cast to. Type 0 treats the fragment as the
 * successful top-up screen, copies its order reference to the clipboard and confirms with a toast.
 * Any other type treats it as the about screen and shows a dialog of build details. The fragment
 * passed in must match the type, or the cast throws ClassCastException.
 */
package app.topup.review;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import about.AboutFragment;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.BaseRecyclerFragment;

import build.BuildInfo;

import debug.DebugMenu;

import app.dialog.DialogClickListener;

import app.extensions.Extensions;

import java.util.Arrays;

import localization.Texts;


import app.topup.SuccessfulOrder;

import androidx.core.content.ContextCompat;

public final class ReferenceLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick: 0 copies the top-up reference, and every other value
     * shows the build-info dialog.
     */
    public final int type;

    public final BaseRecyclerFragment fragment;

    public ReferenceLongClickListener(BaseRecyclerFragment baseRecyclerFragment, int type) {
        this.type = type;
        this.fragment = baseRecyclerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        switch (this.type) {
            case 0:
                SuccessfulTopUpFragment successfulTopUpFragment = (SuccessfulTopUpFragment) this.fragment;
                Context context = successfulTopUpFragment.getContext();
                if (context != null) {
                    // Copy the top-up reference to the clipboard
                    ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);
                    SuccessfulOrder refillData = successfulTopUpFragment.getRefillData();
                    // The reference is read from the fragment's lazily loaded order data; when
                    // there is no order, the clip carries null text.
                    ClipData clipData = ClipData.newPlainText("reference text", refillData != null ? refillData.reference : null);
                    // The clipboard service lookup can return null, in which case nothing is
                    // copied but the toast is still shown.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clipData);
                    }
                    Texts texts = Texts.INSTANCE;
                    Object[] args = new Object[2];
                    args[0] = Extensions.localized(texts, "TopUpSuccess_CopiedInfo");
                    SuccessfulOrder latestData = successfulTopUpFragment.getRefillData();
                    args[1] = latestData != null ? latestData.reference : null;
                    // Joins the localized confirmation text and the reference with a single space.
                    String message = String.format("%s %s", Arrays.copyOf(args, 2));
                    Toast.makeText(successfulTopUpFragment.getContext(), message, Toast.LENGTH_SHORT).show();
                    handled = true;
                } else {
                    // Without a context nothing is copied, and returning false tells the view the
                    // long press was not consumed.
                    handled = false;
                }
                break;
            default:
                AboutFragment aboutFragment = (AboutFragment) this.fragment;
                // Show the build details in a dialog
                Object[] buildArgs = new Object[4];
                buildArgs[0] = "4.3.6";
                buildArgs[1] = 40306001;
                buildArgs[2] = "production";
                buildArgs[3] = BuildInfo.BUILD_DATE.toString();
                // Produces four lines: the build name with its code in parentheses, the
                // environment, and the build date taken from BuildInfo.
                String buildInfo = String.format("Build: %s(%s)\nEnvironment: %s\nBuild date: %s", Arrays.copyOf(buildArgs, 4));
                final DebugMenu debugMenu = DebugMenu.INSTANCE;
                Context aboutContext = aboutFragment.getContext();
                if (aboutContext != null) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(aboutContext);
                    alertBuilder.setMessage(buildInfo);
                    // The positive button's listener receives the debug menu instance, while the
                    // negative one receives none.
                    DialogClickListener okListener = new DialogClickListener(debugMenu, 2);
                    alertBuilder.setPositiveButton("Ok", okListener);
                    DialogClickListener cancelListener = new DialogClickListener(null, 3);
                    alertBuilder.setNegativeButton("Cancel", cancelListener);
                    Dialog dialog = alertBuilder.create();
                    dialog.setCancelable(true);
                    dialog.show();
                }
                // Reported as handled even when no context is available and no dialog appears.
                handled = true;
                break;
        }
        return handled;
    }
}
