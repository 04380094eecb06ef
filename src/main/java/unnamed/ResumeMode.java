/*
 * Three resume choices, each holding a string in mode; Last maps to resume.
 */
package unnamed;

public enum ResumeMode {
  Ask ("ask"),
  Startover ("startover"),
  Last("resume");
  public final String mode;

  ResumeMode(String str) {
    this.mode = str;
  }
}
