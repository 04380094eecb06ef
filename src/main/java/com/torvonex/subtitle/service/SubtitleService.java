/*
 * Defines the contract for a subtitle service together with the exception hierarchy its operations
 * throw. Only isSupported, searchSubtitles and uploadFile are abstract; every other operation
 * throws NotImplemtedException unless a subclass overrides it, so callers must expect that
 * exception. The exceptions split into LocalException for problems on the device, NetworkException
 * and NoNetworkException for connectivity, and ServerException for problems with the service's
 * replies. All of them extend SubtitleServiceException, so callers can catch one category or
 * everything at once.
 */
package com.torvonex.subtitle.service;

import java.io.File;
import java.util.List;
import java.util.Locale;

import unnamed.FileInfo;
import unnamed.RankedItem;
import unnamed.SubtitleCandidate;
import unnamed.SubtitleFormat;

public abstract class SubtitleService {
  /**
   * The root of every failure declared here. Because catching it covers all the categories below,
   * any narrower catch must come before it.
   */
  public static class SubtitleServiceException extends Exception {
    public SubtitleServiceException() { super(); }
    public SubtitleServiceException(String message) { super(message); }
    public SubtitleServiceException(Throwable cause) { super(cause); }
  }
  
  /**
   * Thrown by the default method bodies. It extends the root directly, so a catch of
   * ServerException or LocalException doesn't catch it.
   */
  public static class NotImplemtedException extends SubtitleServiceException {}
  /**
   * Covers failures on the device side, such as reading, writing or sizing the subtitle file, as
   * opposed to failures reported by the service.
   */
  public static class LocalException extends SubtitleServiceException {
    public LocalException() { super(); }
    public LocalException(String message) { super(message); }
    public LocalException(Throwable cause) { super(cause); }
  }
  /**
   * This and the next class have only the implicit no-argument constructor, so they carry no
   * message or cause; the type alone names the condition.
   */
  public static class SubtitleFileEmptyException extends LocalException {}
  public static class SubtitleFileTooLargeException extends LocalException {}
  public static class SubtitleFileReadException extends LocalException {
    public SubtitleFileReadException() { super(); }
    public SubtitleFileReadException(String message) { super(message); }
    public SubtitleFileReadException(Throwable cause) { super(cause); }
  }
  public static class SubtitleFileWriteException extends LocalException {
    public SubtitleFileWriteException(Throwable cause) { super(cause); }
  }
  /**
   * NetworkException and NoNetworkException both extend the root separately, so catching one of
   * them doesn't catch the other.
   */
  public static class NetworkException extends SubtitleServiceException {
    public NetworkException() { super(); }
    public NetworkException(Throwable cause) { super(cause); }
  }
  public static class NoNetworkException extends SubtitleServiceException {
    public NoNetworkException(Throwable cause) { super(cause); }
  }
  /**
   * Parent of the service-side conditions below. SubtitleSearchTextView catches its subclass
   * UnauthorizedException on its own to show a message.
   */
  public static class ServerException extends SubtitleServiceException {
    public ServerException() { super(); }
    public ServerException(String message) { super(message); }
    public ServerException(Throwable cause) { super(cause); }
  }
  public static class UnauthorizedException extends ServerException {}
  public static class SubtitleFormatUnrecognized extends ServerException {}
  public static class DownloadLimitReachedException extends ServerException {}
  public static class UsernameExistException extends ServerException {}
  public static class EmailAlreadyUsedException extends ServerException {}
  /**
   * Requires a message or a cause. uploadFile declares it next to LocalException.
   */
  public static class ServerDataFormatException extends ServerException {
    public ServerDataFormatException(String message) { super(message); }
    public ServerDataFormatException(Throwable cause) { super(cause); }
  }
  public static class SubtitleNotFoundException extends ServerException {}
  public static class SubtitleAlreadyExistException extends ServerException {}

  public abstract boolean isSupported(String subtitle_format);
  /**
   * The only checked exception this declares is NetworkException, so an implementation can't throw
   * ServerException or LocalException from it without wrapping.
   */
  public abstract RankedItem[] searchSubtitles(FileInfo[] medias, Locale[] langs, String movie_name) throws NetworkException;
  /**
   * findSubtitles and register declare only NotImplemtedException. An override can't widen a
   * throws clause, so it can throw no other checked exception from this family.
   */
  public List<SubtitleCandidate> findSubtitles(String md5) throws NotImplemtedException { throw new NotImplemtedException(); }
  public List<SubtitleCandidate> listSubtitles(FileInfo media) throws SubtitleServiceException { throw new NotImplemtedException(); }
  public void download(long checksum, FileInfo media, SubtitleFormat format, Locale lang) throws SubtitleServiceException { throw new NotImplemtedException(); }
  /**
   * Abstract, so every subclass must implement it. Its throws clause allows only device-side
   * failures and unreadable replies.
   */
  public abstract void uploadFile(File subtitle_file, Object name, String charset_name)
    throws LocalException, ServerDataFormatException;
  public void upload(long media_id, FileInfo media, SubtitleFormat format, Object data)
    throws SubtitleServiceException { throw new NotImplemtedException(); }
  public List<SubtitleCandidate> queryMovies(FileInfo media) throws SubtitleServiceException { throw new NotImplemtedException(); }
  public List<SubtitleCandidate> searchMovies(String query) throws SubtitleServiceException { throw new NotImplemtedException(); }
  public long createTitle(FileInfo request, String title, int year, int season, int episode)
    throws SubtitleServiceException { throw new NotImplemtedException(); }
  public void rate(FileInfo media, SubtitleFormat format, int checksum, String rate)
    throws SubtitleServiceException { throw new NotImplemtedException(); }
  public void register(String username, String password, String email) throws NotImplemtedException { throw new NotImplemtedException(); }
}
