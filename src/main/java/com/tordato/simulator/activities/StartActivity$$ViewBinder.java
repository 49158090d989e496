/*
 * Wires StartActivity's Get started button to getStarted through a debounced click listener, and
 * undoes this on unbind. It keeps the button view so unbind can remove the listener, then drops
 * both the view and the target. A second unbind throws IllegalStateException.
 */
package com.tordato.simulator.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordato.simulator.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new StartActivityUnbinder<>(target, finder, source);
  }

  protected static class StartActivityUnbinder<T extends StartActivity> implements Unbinder {
    protected T target;

    private View viewGetStarted;

    protected StartActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The button is required: if it is missing, binding fails with the method name in the
      // message.
      viewGetStarted = finder.findRequiredView(source, R.id.button_get_started, "method 'getStarted'");
      viewGetStarted.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.getStarted(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      viewGetStarted.setOnClickListener(null);
      viewGetStarted = null;

      this.target = null;
    }
  }
}
