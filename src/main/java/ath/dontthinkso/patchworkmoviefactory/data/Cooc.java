package ath.dontthinkso.patchworkmoviefactory.data;

import java.io.Serializable;

/**
 * An entry of an editing table's "coocs" list, as the server sends it. The app reads none of its
 * fields.
 */
public class Cooc implements Serializable {
}
