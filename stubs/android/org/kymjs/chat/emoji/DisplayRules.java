/*
 * Stand-in for the KJFrame chat library (org.kymjs.chat), which no registry serves: the emoji
 * text rules. Only the members that the project calls.
 */
package org.kymjs.chat.emoji;

import android.text.Editable;
import android.widget.EditText;

public class DisplayRules {

    /**
     * Deletes the selection, or else the character before the cursor, taking a whole emoji
     * (with any variation selector, skin tone or joined parts) as one character.
     */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end == 0) {
            return;
        }
        int from = Character.offsetByCodePoints(text, end, -1);
        // Take in the variation selectors, skin tones and zero-width-joined parts of the same emoji.
        while (from > 0) {
            int before = Character.codePointBefore(text, from);
            int current = Character.codePointAt(text, from);
            if (current == 0xFE0F || current == 0x200D || before == 0x200D
                    || (current >= 0x1F3FB && current <= 0x1F3FF)) {
                from = Character.offsetByCodePoints(text, from, -1);
            } else {
                break;
            }
        }
        text.delete(from, end);
    }
}
