package ath.dontthinkso.patchworkmoviefactory;

/**
 * データバインディング用のdummyクラス.
 */
public class DataBindingTriggerClass {
}
