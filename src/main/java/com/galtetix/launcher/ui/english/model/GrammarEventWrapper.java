/*
 * Wraps a GrammarEvent so that it is handed out only once.
 */
package com.galtetix.launcher.ui.english.model;

public class GrammarEventWrapper {

    private final GrammarEvent event;
    private boolean handled;

    public GrammarEventWrapper(GrammarEvent event) {
        this.event = event;
    }

    /**
     * The first call returns the event and sets handled; every later call returns null.
     */
    public GrammarEvent getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return event;
    }
}
