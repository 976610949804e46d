/*
 * Edit text that blocks pasting along every path the code intercepts. The selection and insertion
 * menus lose their paste items, paste menu ids and Ctrl+V are consumed, and received text content
 * is dropped. The input connection handed to the keyboard swallows rich content, paste menu
 * actions and committed text that equals the clipboard's first item. Each constructor calls init
 * to install the content listener and the action mode callback, and onCreateInputConnection wraps
 * the connection each time the keyboard asks for one.
 */
package com.galtetix.launcher.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

/** 禁止粘贴的编辑框：菜单与键盘内容均不可粘贴。 */
public class NoPasteEditText extends AppCompatEditText {

    public NoPasteEditText(Context context) {
        super(context);
        init();
    }

    public NoPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Returning null tells AndroidX that all received content of text types was consumed, so
        // such payloads are dropped rather than inserted.
        ViewCompat.setOnReceiveContentListener(this, new String[] {"text/*"}, (view, payload) -> null);
        // One callback serves both the selection and the insertion action modes, so both menus are
        // filtered the same way.
        ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Paste items are removed on every prepare, since the menu can be prepared again
                // while the mode stays open.
                removePasteMenuItems(menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Returning true marks paste as handled so nothing runs; any other id returns
                // false and gets the default handling.
                if (isPasteMenuAction(item.getItemId())) {
                    return true;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(actionModeCallback);
        setCustomInsertionActionModeCallback(actionModeCallback);
    }

    /**
     * A null connection from the superclass is passed on as null; otherwise a new wrapper is built
     * for each request.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection base = super.onCreateInputConnection(editorInfo);
        if (base == null) {
            return null;
        }
        return new NoPasteInputConnection(base, getContext());
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Paste and paste-as-plain-text ids are reported as handled without reaching TextView,
        // which covers paths that skip the action mode callback.
        if (isPasteMenuAction(id)) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        // Ctrl+V is consumed both here and in onKeyDown, since a hardware shortcut may arrive
        // through either path; returning true keeps TextView from pasting.
        if (isPasteKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPasteKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True only for the V key with Ctrl held: Ctrl+V gives true, while V alone, Ctrl+C or a null
     * event give false. From Android Q it asks the event directly; before that it tests the Ctrl
     * bit of the meta state.
     */
    private static boolean isPasteKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_V || event == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return event.isCtrlPressed();
        }
        return (event.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
    }

    private static void removePasteMenuItems(Menu menu) {
        if (menu == null) {
            return;
        }
        // Each item is removed only when present, so menus without paste entries are left
        // unchanged.
        if (menu.findItem(android.R.id.paste) != null) {
            menu.removeItem(android.R.id.paste);
        }
        if (menu.findItem(android.R.id.pasteAsPlainText) != null) {
            menu.removeItem(android.R.id.pasteAsPlainText);
        }
    }

    private static boolean isPasteMenuAction(int id) {
        return id == android.R.id.paste || id == android.R.id.pasteAsPlainText;
    }

    /** 吞掉输入法的 commitContent、粘贴菜单动作以及与剪贴板内容相同的提交文本，避免粘贴到 EditText。 */
    private static final class NoPasteInputConnection extends InputConnectionWrapper {
        /**
         * Application context, used to reach the clipboard service and to coerce clip items to
         * text.
         */
        private final Context context;

        NoPasteInputConnection(InputConnection target, Context context) {
            // With mutable set to false, the wrapper stays bound to this target for its whole
            // life.
            super(target, false);
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean commitContent(@NonNull InputContentInfo inputContentInfo, int flags, @Nullable Bundle opts) {
            // Rich content from the keyboard, such as images, is reported as accepted but never
            // forwarded, so nothing is inserted.
            return true;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Text equal to the clipboard is dropped but still reported as committed; any other
            // text goes to the real connection.
            if (isClipboardContent(text)) {
                return true;
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean performContextMenuAction(int id) {
            // Keyboards can request paste through this call, so those ids are swallowed here as
            // well.
            if (isPasteMenuAction(id)) {
                return true;
            }
            return super.performContextMenuAction(id);
        }

        /**
         * Compares the text only against the first clip item, using exact string equality. With
         * the clipboard holding "hello", committing "hello" returns true and is swallowed, while
         * "hell" or "hello " returns false and is typed normally. Empty input, a missing clipboard
         * service, no primary clip, no items or an empty first item all give false.
         */
        private boolean isClipboardContent(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || !clipboard.hasPrimaryClip()) {
                return false;
            }
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return false;
            }
            CharSequence clipText = clip.getItemAt(0).coerceToText(context);
            if (TextUtils.isEmpty(clipText)) {
                return false;
            }
            return text.toString().equals(clipText.toString());
        }
    }
}
