/*
 * Binds HackActivity's hacking text view on bind and clears it on unbind. The unbinder holds the
 * target until unbind; a second unbind throws IllegalStateException because the target is then
 * null.
 */
package com.tordato.simulator.activities;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordato.simulator.R;

public class HackActivity$$ViewBinder<T extends HackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HackActivityUnbinder<>(target, finder, source);
  }

  protected static class HackActivityUnbinder<T extends HackActivity> implements Unbinder {
    protected T target;

    protected HackActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Binding fails if the layout has no TextView with id text_code, rather than leaving the
      // field null.
      target.mHackingText = finder
          .findRequiredViewAsType(source, R.id.text_code, "field 'mHackingText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHackingText = null;

      this.target = null;
    }
  }
}
