/*
 * Holds integer ids for data binding variables: 0 is _all, 1 is viewModel.
 */
package ath.dontthinkso.patchworkmoviefactory;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
