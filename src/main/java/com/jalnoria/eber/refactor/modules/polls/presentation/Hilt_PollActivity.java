package com.jalnoria.eber.refactor.modules.polls.presentation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import jr.b_2;
import jr.d_2;

public abstract class Hilt_PollActivity extends AppCompatActivity implements b_2 {
  private volatile gr.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Both constructors register the listener, so injection is set up whichever one is used.
   */
  Hilt_PollActivity() {
    _initHiltInternal();
  }

  Hilt_PollActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // ComponentActivity calls this listener during onCreate, so fields are injected before the
    // subclass's onCreate body reads them.
    addOnContextAvailableListener(new f.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final gr.a_2 componentManager() {
    // Double-checked locking. The volatile field makes the unlocked read see a complete manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected gr.a_2 createComponentManager() {
    return new gr.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fr.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag stops a second context-available callback from injecting the activity again.
    if (!injected) {
      injected = true;
      ((PollActivity_GeneratedInjector) generatedComponent()).injectPollActivity(d_2.a(this));
    }
  }
}
