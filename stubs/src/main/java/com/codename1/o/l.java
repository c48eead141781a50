// Stand-in for Codename One's ui.Dialog (obfuscated com.codename1.o.l): a Form shown over the current one;
// the static modal show blocks until one of its buttons is pressed (released()).
package com.codename1.o;

import java.util.concurrent.CountDownLatch;

public class l extends p {

    private volatile p previous;
    private volatile CountDownLatch closed = new CountDownLatch(0);
    private volatile boolean disposed;
    private String dialogUIID;

    public l() {
        a_("Dialog");
    }

    // setDialogUIID(String)
    public void c(String uiid) {
        dialogUIID = uiid;
    }

    // Dialog.show(title, text, okText, cancelText): true iff ok was pressed
    public static boolean a(String title, String text, String ok, String cancel) {
        l dlg = new l();
        dlg.b(title);
        dlg.p(new t(text));
        CountDownLatch answered = new CountDownLatch(1);
        boolean[] okPressed = {false};
        String[] commands = {ok, cancel};
        for (int i = 0; i < commands.length; i++) {
            if (commands[i] == null) {
                continue;
            }
            boolean isOk = i == 0;
            b_2 button = new b_2(commands[i]);
            button.setName(commands[i]);
            button.a(evt -> {
                okPressed[0] = isOk;
                dlg.bJ();
                answered.countDown();
            });
            dlg.p(button);
        }
        m d = m.c();
        if (d.isEdt()) {
            dlg.open();
        } else {
            d.a(dlg::open);
        }
        block(answered);
        return okPressed[0];
    }

    // showPacked(String position, boolean modal): modal waits until disposed
    public g_2 b(String position, boolean modal) {
        open();
        if (modal) {
            block(closed);
        }
        // Always null here; Codename One returns the command that closed the dialog.
        return null;
    }

    // showModeless()
    public void bI() {
        open();
    }

    // dispose(): the previous form (skipping dialogs disposed meanwhile) comes back only if this dialog is still current
    public void bJ() {
        disposed = true;
        m d = m.c();
        if (d.x() == this) {
            p back = previous;
            while (back != this && back instanceof l dlg && dlg.disposed) {
                back = dlg.previous;
            }
            d.setCurrent(back);
        }
        closed.countDown();
    }

    private void open() {
        m d = m.c();
        p current = d.x();
        if (current != this) {
            previous = current;
        }
        closed = new CountDownLatch(1);
        disposed = false;
        d.setCurrent(this);
    }

    // waits for the latch; on the EDT the EDT keeps serving its queue meanwhile
    private static void block(CountDownLatch latch) {
        m d = m.c();
        if (d.isEdt()) {
            d.d(() -> m.await(latch));
        } else {
            m.await(latch);
        }
    }
}
