/*
 * Handles dialog button clicks by kind: kind 0 opens this app's Play Store listing, and every
 * other kind forwards to the account adapter's delete confirmation. The which argument is not
 * read.
 */
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.appupdate.s_2;

import kotlin.jvm.internal.Intrinsics;

import account.AccountAdapter;
import app.dialog.ConfirmDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.kind) {
         case 0: {
            Context context = (Context) this.target;
            try {
               Intent intent = new Intent("android.intent.action.VIEW");
               // The URL carries the package name of the context, so it points at whichever app
               // hosts that context.
               intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                     + context.getPackageName()));
               // Open in the Play Store app only when it is installed
               boolean hasPlayStore;
               try {
                  // getApplicationInfo throws when the package is missing, so the catch turns its
                  // absence into false; without the Play Store app, the intent goes to any handler
                  // of the URL.
                  hasPlayStore = context.getPackageManager().getApplicationInfo("com.android.vending", 0) != null;
               } catch (Throwable e) {
                  hasPlayStore = false;
               }
               if (hasPlayStore) {
                  intent.setPackage("com.android.vending");
               }
               // If startActivity fails, for example when nothing handles the intent, the
               // exception is printed and the click has no other effect.
               context.startActivity(intent);
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         }
         default: {
            AccountAdapter adapter = (AccountAdapter) this.target;
            ConfirmDialog confirmDialog = adapter.deleteDialog;
            // When no delete dialog is set, nothing happens.
            if (confirmDialog != null) {
               s_2.n(confirmDialog);
            }
         }
      }

   }

   public DialogClickListener(Object obj, int i) {
      this.kind = i;

      this.target = obj;

   }

   public final int kind;
   public final Object target;
}
