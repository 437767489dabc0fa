/*
 * Supplies the boolean entry that marks MainViewModel as a member of Hilt's view model key set.
 * Every accessor yields true, and create() returns one instance kept in InstanceHolder.
 */
package app.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the Hilt view model key set flag of MainViewModel.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MainViewModelKeySetFactory implements Factory {
  public MainViewModelKeySetFactory() {
  }

  /**
   * The int is never read; InstanceHolder calls this form to build the shared instance.
   */
  public MainViewModelKeySetFactory(int i) {
  }

  /**
   * Always returns TRUE, the same value as provideKeySetFlag. The value only marks membership in
   * the key set.
   */
  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  /**
   * Typed twin of get() that returns the same TRUE constant.
   */
  public Boolean getKeySetFlag() {
    return Boolean.TRUE;
  }

  /**
   * Returns one shared instance. It is created on first use of InstanceHolder through class
   * initialization.
   */
  public static MainViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetFlag() {
    return true;
  }

  /**
   * Holder idiom: the JVM initializes this class, and so builds INSTANCE, only when create() first
   * reads it, and class initialization runs once even across threads.
   */
  public static final class InstanceHolder {
    public static final MainViewModelKeySetFactory INSTANCE = new MainViewModelKeySetFactory(0);
  }
}
