/*
 * Wraps the views of the include_ai_high_school layout so callers reach twelve LinearLayouts and
 * nine TextViews through typed fields instead of repeated id lookups. Control runs from inflate to
 * bind to the private constructor. inflate builds the view tree. bind looks up all 21 ids under
 * the root in a fixed order and aborts at the first one that is absent. Only a full set of views
 * reaches the constructor. The binding holds no other state, so it stays tied to the one tree it
 * was built from, and each new inflation needs a new binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class IncludeAiHighSchoolBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEnCorrect;

  @NonNull
  public final LinearLayout llEnItem1;

  /**
   * llEnItem1Single, llEnVocab and llEnglishVocab are the only LinearLayouts here without a
   * TextView field of matching name.
   */
  @NonNull
  public final LinearLayout llEnItem1Single;

  @NonNull
  public final LinearLayout llEnItem2;

  @NonNull
  public final LinearLayout llEnItem3;

  @NonNull
  public final LinearLayout llEnStringOfWords;

  @NonNull
  public final LinearLayout llEnVocab;

  @NonNull
  public final LinearLayout llEnglishVocab;

  @NonNull
  public final LinearLayout llIdiomSolitaire;

  @NonNull
  public final LinearLayout llLanguageCorrect;

  @NonNull
  public final LinearLayout llLanguageItem1;

  @NonNull
  public final LinearLayout llLanguageItem2;

  @NonNull
  public final TextView tvEnCorrect;

  @NonNull
  public final TextView tvEnItem1;

  @NonNull
  public final TextView tvEnItem2;

  @NonNull
  public final TextView tvEnItem3;

  @NonNull
  public final TextView tvEnStringOfWords;

  @NonNull
  public final TextView tvIdiomSolitaire;

  @NonNull
  public final TextView tvLanguageCorrect;

  @NonNull
  public final TextView tvLanguageItem1;

  @NonNull
  public final TextView tvLanguageItem2;

  /**
   * Takes the root plus all twenty-one children in the order bind finds them. It stores the
   * references and checks nothing, which is why it stays private behind bind.
   */
  private IncludeAiHighSchoolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEnCorrect, @NonNull LinearLayout llEnItem1, @NonNull LinearLayout llEnItem1Single, @NonNull LinearLayout llEnItem2, @NonNull LinearLayout llEnItem3, @NonNull LinearLayout llEnStringOfWords, @NonNull LinearLayout llEnVocab, @NonNull LinearLayout llEnglishVocab, @NonNull LinearLayout llIdiomSolitaire, @NonNull LinearLayout llLanguageCorrect, @NonNull LinearLayout llLanguageItem1, @NonNull LinearLayout llLanguageItem2, @NonNull TextView tvEnCorrect, @NonNull TextView tvEnItem1, @NonNull TextView tvEnItem2, @NonNull TextView tvEnItem3, @NonNull TextView tvEnStringOfWords, @NonNull TextView tvIdiomSolitaire, @NonNull TextView tvLanguageCorrect, @NonNull TextView tvLanguageItem1, @NonNull TextView tvLanguageItem2) {
    this.rootView = rootView;
    this.llEnCorrect = llEnCorrect;
    this.llEnItem1 = llEnItem1;
    this.llEnItem1Single = llEnItem1Single;
    this.llEnItem2 = llEnItem2;
    this.llEnItem3 = llEnItem3;
    this.llEnStringOfWords = llEnStringOfWords;
    this.llEnVocab = llEnVocab;
    this.llEnglishVocab = llEnglishVocab;
    this.llIdiomSolitaire = llIdiomSolitaire;
    this.llLanguageCorrect = llLanguageCorrect;
    this.llLanguageItem1 = llLanguageItem1;
    this.llLanguageItem2 = llLanguageItem2;
    this.tvEnCorrect = tvEnCorrect;
    this.tvEnItem1 = tvEnItem1;
    this.tvEnItem2 = tvEnItem2;
    this.tvEnItem3 = tvEnItem3;
    this.tvEnStringOfWords = tvEnStringOfWords;
    this.tvIdiomSolitaire = tvIdiomSolitaire;
    this.tvLanguageCorrect = tvLanguageCorrect;
    this.tvLanguageItem1 = tvLanguageItem1;
    this.tvLanguageItem2 = tvLanguageItem2;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use layout methods on the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAiHighSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAiHighSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent without adding the view. That keeps the return value as the layout's own root, which
    // is what bind must search under.
    View root = inflater.inflate(R.layout.include_ai_high_school, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fail fast in declaration order. A tree missing llEnItem2 stops after llEnCorrect,
   * llEnItem1 and llEnItem1Single are found, leaves id at R.id.llEnItem2 and throws naming it.
   * Later ids are never checked, so only the first absence is reported.
   */
  @NonNull
  public static IncludeAiHighSchoolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every null check jump to the shared error path below; the success
    // path leaves only through the return inside it.
    missingId: {
      id = R.id.llEnCorrect;
      // findChildViewById searches below rootView, so a view with this id must be a descendant,
      // not the root itself.
      LinearLayout llEnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llEnCorrect == null) {
        break missingId;
      }

      id = R.id.llEnItem1;
      LinearLayout llEnItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llEnItem1 == null) {
        break missingId;
      }

      id = R.id.llEnItem1Single;
      LinearLayout llEnItem1Single = ViewBindings.findChildViewById(rootView, id);
      if (llEnItem1Single == null) {
        break missingId;
      }

      id = R.id.llEnItem2;
      LinearLayout llEnItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llEnItem2 == null) {
        break missingId;
      }

      id = R.id.llEnItem3;
      LinearLayout llEnItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llEnItem3 == null) {
        break missingId;
      }

      id = R.id.llEnStringOfWords;
      LinearLayout llEnStringOfWords = ViewBindings.findChildViewById(rootView, id);
      if (llEnStringOfWords == null) {
        break missingId;
      }

      id = R.id.llEnVocab;
      LinearLayout llEnVocab = ViewBindings.findChildViewById(rootView, id);
      if (llEnVocab == null) {
        break missingId;
      }

      id = R.id.llEnglishVocab;
      LinearLayout llEnglishVocab = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishVocab == null) {
        break missingId;
      }

      id = R.id.llIdiomSolitaire;
      LinearLayout llIdiomSolitaire = ViewBindings.findChildViewById(rootView, id);
      if (llIdiomSolitaire == null) {
        break missingId;
      }

      id = R.id.llLanguageCorrect;
      LinearLayout llLanguageCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageCorrect == null) {
        break missingId;
      }

      id = R.id.llLanguageItem1;
      LinearLayout llLanguageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem1 == null) {
        break missingId;
      }

      id = R.id.llLanguageItem2;
      LinearLayout llLanguageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem2 == null) {
        break missingId;
      }

      id = R.id.tvEnCorrect;
      TextView tvEnCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCorrect == null) {
        break missingId;
      }

      id = R.id.tvEnItem1;
      TextView tvEnItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnItem1 == null) {
        break missingId;
      }

      id = R.id.tvEnItem2;
      TextView tvEnItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnItem2 == null) {
        break missingId;
      }

      id = R.id.tvEnItem3;
      TextView tvEnItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnItem3 == null) {
        break missingId;
      }

      id = R.id.tvEnStringOfWords;
      TextView tvEnStringOfWords = ViewBindings.findChildViewById(rootView, id);
      if (tvEnStringOfWords == null) {
        break missingId;
      }

      id = R.id.tvIdiomSolitaire;
      TextView tvIdiomSolitaire = ViewBindings.findChildViewById(rootView, id);
      if (tvIdiomSolitaire == null) {
        break missingId;
      }

      id = R.id.tvLanguageCorrect;
      TextView tvLanguageCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageCorrect == null) {
        break missingId;
      }

      id = R.id.tvLanguageItem1;
      TextView tvLanguageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem1 == null) {
        break missingId;
      }

      id = R.id.tvLanguageItem2;
      TextView tvLanguageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed, so a root of another type
      // passes the id checks and then fails here with ClassCastException.
      return new IncludeAiHighSchoolBinding((LinearLayout) rootView, llEnCorrect, llEnItem1, llEnItem1Single, llEnItem2, llEnItem3, llEnStringOfWords, llEnVocab, llEnglishVocab, llIdiomSolitaire, llLanguageCorrect, llLanguageItem1, llLanguageItem2, tvEnCorrect, tvEnItem1, tvEnItem2, tvEnItem3, tvEnStringOfWords, tvIdiomSolitaire, tvLanguageCorrect, tvLanguageItem1, tvLanguageItem2);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time rather than later, when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
