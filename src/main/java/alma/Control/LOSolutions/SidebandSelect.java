package alma.Control.LOSolutions;

import alma.Control.SidebandPreference;

/**
 * Sideband selection derived from a sideband preference.
 */
public enum SidebandSelect {
  Upper,
  Lower,
  Either,
  Both,
  Unknown;

  /**
   * Returns only Upper, Lower or Either, so Both and Unknown never result from a preference.
   */
  static SidebandSelect sidebandSelect(SidebandPreference sbPref) {
    if (sbPref == SidebandPreference.Upper) {
      return Upper;
    } else if (sbPref == SidebandPreference.Lower) {
      return Lower;
    } else if (sbPref == SidebandPreference.NoPreference) {
      return Either;
    } else {
      // any other preference falls back to the upper sideband
      return Upper;
    }
  }

  /**
   * Only Both counts two sideband frequencies; Either and Unknown count one.
   */
  static int numSidebandFreqs(SidebandSelect sbPref) {
    if (sbPref == SidebandSelect.Both) {
      return 2;
    } else {
      return 1;
    }
  }

  /**
   * Single-character code for this sideband selection.
   */
  String toShortString() {
    switch (this) {
      case Upper:  return "U";
      case Lower:  return "L";
      case Either: return "2";
      case Both:   return "D";
      default:     return "?";
    }
  }
}
