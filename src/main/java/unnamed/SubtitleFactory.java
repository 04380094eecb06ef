/*
 * Finds, decodes and parses subtitle files. matchExtensionIndex maps a file extension to a slot in
 * PARSERS_BY_EXTENSION. loadSubtitles checks whether a file is a PGS stream, decodes other files
 * with the detected charset or the one in AudioEffectSettings.subtitleCharset, and passes the text
 * to createParsers. That method calls each candidate class's static create by reflection: first
 * the class named by the format argument, then those for the extension, then the rest of
 * PARSER_CLASSES. It returns the first non-null result. Other helpers list subtitle files for a
 * video, find an .idx beside a .sub, and build track display names.
 */
package unnamed;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;

import com.torvonex.io.Directory;
import com.torvonex.io.Files;
import com.torvonex.nio.CharsetDetector;
import com.torvonex.nio.StringDecoder;
import com.torvonex.subtitle.MPL2Subtitle;
import com.torvonex.subtitle.MicroDVDSubtitle;
import com.torvonex.subtitle.PJSSubtitle;
import com.torvonex.subtitle.PowerDivXSubtitle;
import com.torvonex.subtitle.SAMISubtitle;
import com.torvonex.subtitle.SubRipSubtitle;
import com.torvonex.subtitle.SubStationAlphaSubtitle;
import com.torvonex.subtitle.SubViewer2Subtitle;
import com.torvonex.subtitle.TMPlayerSubtitle;
import com.torvonex.text.NativeString;
import com.torvonex.videoplayer.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SubtitleFactory {
    private static final String TAG = "MX.Subtitle.Factory";

    /**
     * matchExtensionIndex recognises these same thirteen extensions through its own hand-written
     * switch, so adding an extension here alone does not make it detected.
     */
    public static final String[] EXTENSIONS = {
            "srt",
            "ssa",
            "ass",
            "sub",
            "smi",
            "txt",
            "idx",
            "mpl",
            "vtt",
            "psb",
            "sami",
            "pjs",
            "sup",
    };

    /**
     * Indexed by PARSERS_BY_EXTENSION slot: .ssa and .ass share slot 1 as SSA, and slot 2 (.sub)
     * and slot 5 (.idx) are both labelled SUB.
     */
    public static final String[] FORMAT_LABELS = {
            "SRT",
            "SSA",
            "SUB",
            "SMI",
            "TXT",
            "SUB",
            "MPL",
            "VTT",
            "PSB",
            "PJS",
            "SUP",
    };

    /**
     * Sets the order of the last pass in createParsers; the first class whose create returns
     * non-null wins, so earlier entries take priority for text that several parsers accept.
     */
    public static final Class<?>[] PARSER_CLASSES = {
            SubRipSubtitle.class,
            SubStationAlphaSubtitle.class,
            MicroDVDSubtitle.class,
            SAMISubtitle.class,
            SubViewer2Subtitle.class,
            VobSubSubtitle.class,
            MPL2Subtitle.class,
            WebVTTSubtitle.class,
            TMPlayerSubtitle.class,
            PowerDivXSubtitle.class,
            PJSSubtitle.class,
            PgsSubtitleFactory.class,
    };

    public static final Class<?>[] SUBRIP_PARSERS = {
            SubRipSubtitle.class,
    };

    public static final Class<?>[] SSA_PARSERS = {
            SubStationAlphaSubtitle.class,
    };

    /**
     * .sub files (slot 2) try MicroDVD first, then SubViewer 2.
     */
    public static final Class<?>[] MICRODVD_PARSERS = {
            MicroDVDSubtitle.class,
            SubViewer2Subtitle.class,
    };

    public static final Class<?>[] SAMI_PARSERS = {
            SAMISubtitle.class,
    };

    /**
     * Tried for .txt files (slot 4) in this order, with MicroDVD ahead of SubRip.
     */
    public static final Class<?>[] MULTI_FORMAT_PARSERS = {
            MicroDVDSubtitle.class,
            SubRipSubtitle.class,
            TMPlayerSubtitle.class,
            MPL2Subtitle.class,
            PowerDivXSubtitle.class,
    };

    public static final Class<?>[] VOBSUB_PARSERS = {
            VobSubSubtitle.class,
    };

    public static final Class<?>[] MPL2_PARSERS = {
            MPL2Subtitle.class,
    };

    public static final Class<?>[] WEBVTT_PARSERS = {
            WebVTTSubtitle.class,
    };

    public static final Class<?>[] POWERDIVX_PARSERS = {
            PowerDivXSubtitle.class,
    };

    public static final Class<?>[] PJS_PARSERS = {
            PJSSubtitle.class,
    };

    public static final Class<?>[] PGS_PARSERS = {
            PgsSubtitleFactory.class,
    };

    /**
     * Indexed by the value of matchExtensionIndex, 0 to 10; the order must stay in step with that
     * switch and with FORMAT_LABELS.
     */
    public static final Class<?>[][] PARSERS_BY_EXTENSION = {
            SUBRIP_PARSERS,
            SSA_PARSERS,
            MICRODVD_PARSERS,
            SAMI_PARSERS,
            MULTI_FORMAT_PARSERS,
            VOBSUB_PARSERS,
            MPL2_PARSERS,
            WEBVTT_PARSERS,
            POWERDIVX_PARSERS,
            PJS_PARSERS,
            PGS_PARSERS,
    };

    /**
     * Keys are the exact, case-sensitive format names that createParsers accepts; loadSubtitles
     * passes PGSSub for PGS files.
     */
    public static final Map<String, Class<?>> PARSERS_BY_NAME = new HashMap<>();

    static {
        PARSERS_BY_NAME.put("SubRip", SubRipSubtitle.class);
        PARSERS_BY_NAME.put("SubStation Alpha", SubStationAlphaSubtitle.class);
        PARSERS_BY_NAME.put("MicroDVD", MicroDVDSubtitle.class);
        PARSERS_BY_NAME.put("SAMI", SAMISubtitle.class);
        PARSERS_BY_NAME.put("SubViewer 2", SubViewer2Subtitle.class);
        PARSERS_BY_NAME.put("VobSub", VobSubSubtitle.class);
        PARSERS_BY_NAME.put("MPL2", MPL2Subtitle.class);
        PARSERS_BY_NAME.put("WebVTT", WebVTTSubtitle.class);
        PARSERS_BY_NAME.put("TMPlayer", TMPlayerSubtitle.class);
        PARSERS_BY_NAME.put("PowerDivX", PowerDivXSubtitle.class);
        PARSERS_BY_NAME.put("PJS", PJSSubtitle.class);
        PARSERS_BY_NAME.put("PGSSub", PgsSubtitleFactory.class);
    }

    /**
     * dot > 0 means a name that only begins with a dot, such as .srt, gets -1. The rest after the
     * last dot must be exactly a known extension, so for a path like /a.b/file the rest b/file
     * fails.
     */
    public static int getExtensionIndex(String path) {
        int dot = path.lastIndexOf('.');
        if (dot > 0) {
            return matchExtensionIndex(path, dot + 1);
        }

        // returns invalid index
        return -1;
    }

    // Returns the index into PARSERS_BY_EXTENSION for the extension starting at offset, or -1.
    public static int matchExtensionIndex(String path, int offset) {
        // At least two characters must follow offset because the p and s branches read
        // charAt(offset + 1).
        int length = path.length();
        if (length <= offset + 1) {
            return -1;
        }

        String extension;
        // Slot 1 is the default, covering both .ass and .ssa, which set no index of their own.
        int index = 1;
        // The first one to three characters pick a single candidate extension, and the final check
        // then needs the whole rest of the string to equal it ignoring case. Example: Film.SRT
        // with offset 5 picks SRT; length 8 equals 5 + 3, so it returns 0, while film.sr fails the
        // length test.
        switch (path.charAt(offset)) {
        case 'A':
        case 'a':
            extension = "ASS";
            break;

        case 'I':
        case 'i':
            extension = "IDX";
            index = 5;
            break;

        case 'M':
        case 'm':
            extension = "MPL";
            index = 6;
            break;

        case 'P':
        case 'p':
            switch (path.charAt(offset + 1)) {
            case 'J':
            case 'j':
                extension = "PJS";
                index = 9;
                break;

            case 'S':
            case 's':
                extension = "PSB";
                index = 8;
                break;

            default:
                return -1;
            }
            break;

        case 'V':
        case 'v':
            extension = "VTT";
            index = 7;
            break;

        case 'T':
        case 't':
            extension = "TXT";
            index = 4;
            break;

        case 'S':
        case 's':
            switch (path.charAt(offset + 1)) {
            case 'A':
            case 'a':
                extension = "SAMI";
                index = 3;
                break;

            case 'M':
            case 'm':
                extension = "SMI";
                index = 3;
                break;

            case 'R':
            case 'r':
                extension = "SRT";
                index = 0;
                break;

            case 'S':
            case 's':
                extension = "SSA";
                break;

            case 'U':
            case 'u':
                // SUB and SUP differ only in the third character, which needs its own length
                // guard.
                if (length <= offset + 2) {
                    return -1;
                }
                switch (path.charAt(offset + 2)) {
                case 'B':
                case 'b':
                    extension = "SUB";
                    index = 2;
                    break;

                case 'P':
                case 'p':
                    extension = "SUP";
                    index = 10;
                    break;

                default:
                    return -1;
                }
                break;

            default:
                return -1;
            }
            break;

        default:
            return -1;
        }

        int extensionLength = extension.length();
        // Both the exact length and the case-insensitive compare must hold, so a.srtx picks SRT
        // but has length 6 rather than 2 + 3 and returns -1.
        if (length == offset + extensionLength && extension.regionMatches(true, 0, path, offset, extensionLength)) {
            return index;
        }
        return -1;
    }

    /**
     * Converts raw subtitle bytes to a NativeString. With no charset configured it runs the
     * detector with default and extended detection; otherwise it decodes with the configured
     * charset. If either fails, it ends in UnsupportedEncodingException. That exception, like any
     * other Throwable from the decoders, is rethrown unchanged and undeclared through sneakyThrow.
     */
    public static NativeString decodeText(byte[] sub) {
        try {
            if (AudioEffectSettings.subtitleCharset == null) {
                CharsetDetector detector = new CharsetDetector();
                if (detector.detect(sub, CharsetDetector.DETECT_DEFAULT | CharsetDetector.DETECT_EXTENDED)) {
                    return detector.getString();
                }
            } else {
                @SuppressWarnings("deprecation")
                StringDecoder decoder = new StringDecoder(AudioEffectSettings.subtitleCharset);
                if (decoder.decode(sub)) {
                    return decoder.getString();
                }
            }

            throw new UnsupportedEncodingException();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable
        // propagates. The RuntimeException return type lets callers write throw sneakyThrow(t), so
        // the compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * Acts only when the string extension has a dot after its first character and ends in .sub
     * (slot 2). It then looks in the directory video for a name with an .idx extension (slot 5)
     * whose part before the dot has the same length and matches ignoring case. Example: Movie.sub
     * matches movie.IDX but not Movie2.idx. Returns null when the name is not .sub, nothing
     * matches, or the native listing throws IOException.
     */
    public static File findCompanionFile(final File video, final String extension) {
        File trackFile = null;
        final int dotIndex = extension.lastIndexOf('.');
        if (dotIndex > 0 &&
                matchExtensionIndex(extension, dotIndex + 1) == 2) {
            FilenameFilter filter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    boolean match = false;
                    if (getExtensionIndex(filename) == 5) {
                        int filenameDotIndex = filename.lastIndexOf('.');
                        // Equal dot positions plus a case-insensitive compare of everything before
                        // the dot mean the two base names are equal ignoring case.
                        if (dotIndex == filenameDotIndex && extension.regionMatches(true, 0, filename, 0, dotIndex)) {
                            match = true;
                        }
                    }
                    return match;
                }
            };
            // GlobalHolder.useNativeDirectory selects the Directory reader, which stops at the
            // first match and is closed in finally even if reading throws. Otherwise listFiles is
            // used and its first entry taken; listFiles returns null on error or for a
            // non-directory.
            if (GlobalHolder.useNativeDirectory) {
                try {
                    Directory dir = new Directory(video.getPath());
                    File found = null;
                    try {
                        String fn;
                        while ((fn = dir.nextFilename()) != null) {
                            if (filter.accept(video, fn)) {
                                found = new File(video, fn);
                                break;
                            }
                        }
                    } finally {
                        dir.close();
                    }
                    trackFile = found;
                } catch (IOException e) {
                }
            } else {
                File[] files = video.listFiles(new FilenameFilterAdapter(filter, video));
                if (files != null && files.length > 0) {
                    trackFile = files[0];
                }
            }
        }
        return trackFile;
    }

    /**
     * Returns the track name, followed by its location in parentheses when a location is known and
     * differs from the name ignoring case. If another track in tracks has the same name and
     * display location, the location becomes the full file path or URI string, minus a trailing
     * separator plus name. Tracks whose id has bit 0x10000 set skip this duplicate check.
     */
    public static CharSequence buildDisplayName(Track track, Track[] tracks) {
        String name = track.name();
        Uri trackUri = track.getUri();
        String path = MimeTypeUtils.getDisplayLocation(trackUri);
        if (tracks != null && (track.getId() & 0x10000) == 0) {
            for (Track t : tracks) {
                if (track != t && name.equals(t.name()) &&
                        StringFormatter.equalsNullSafe(path, MimeTypeUtils.getDisplayLocation(t.getUri()))) {
                    path = Files.isFileUri(trackUri) ? trackUri.getPath() : trackUri.toString();
                    int l1 = path.length();
                    int l2 = name.length();
                    // Example: name a.srt and path /sdcard/x/a.srt (length 15) have the separator
                    // at 15 - 5 - 1 = 9, so the path is cut to /sdcard/x.
                    if (l1 > l2 && path.charAt(l1 - l2 - 1) == File.separatorChar && path.endsWith(name)) {
                        path = path.substring(0, l1 - l2 - 1);
                    }
                    break;
                }
            }
        }
        if (path != null && path.length() > 0 && !name.equalsIgnoreCase(path)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            int start = builder.length();
            // A zero-length INCLUSIVE_INCLUSIVE span at the end grows over the text appended next,
            // so only the bracketed location gets the secondary style, as in a.srt (/sdcard/x).
            builder.setSpan(L.getSecondaryTextSpan(), start, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(" (").append(path).append(')');
            return builder;
        }
        return name;
    }

    public static boolean isFfsubUri(Uri uri) {
        // Comparing from the literal side means a URI without a scheme returns false rather than
        // throwing.
        return "ffsub".equals(uri.getScheme());
    }

    // PG Stream

    public static final boolean isPgsFile(File file) {
        // Detects a PGS stream by walking segment headers from the start of the file. Each header
        // must begin with the marker checked below. Its 16-bit big-endian size at offsets 11 and
        // 12, plus 13, gives the step to the next header. Any exception, such as a read failure,
        // gives false.
        try {
            int fileSize = (int) file.length();
            // Ten segments take at most 10 × (13 + 65535) bytes, well under this 10 MiB cap.
            fileSize = Math.min(fileSize, 10 * 1024 * 1024);

            if (fileSize > 0) {
                byte[] buf = new byte[fileSize];
                @SuppressWarnings("resource") FileInputStream in = new FileInputStream(file);
                try {
                    // The whole capped prefix is read up front so the walk can index the buffer
                    // directly.
                    StreamUtils.readFully(in, buf);
                } finally {
                    in.close();
                }

                // p is the offset of the current header, and fileSize from here on counts the
                // bytes left from p.
                int p = 0;
                int n = 0;
                while (n < 10) {
                    if (fileSize < 13) {
                        break;
                    }
                    // PG
                    if (((buf[p] << 8) | buf[p + 1]) != 0x5047) {
                        return false;
                    }
                    // segment size, with its 13 header bytes
                    int length = 13 + (((buf[p + 11] & 0xff) << 8) | (buf[p + 12] & 0xff));
                    if (fileSize < length) {
                        break;
                    }

                    p        += length;
                    fileSize -= length;
                    ++n;
                }

                // Running out of bytes ends the walk without failing, so a file with fewer than 8
                // full segments returns false, while 8 to 10 good ones return true.
                return n >= 8;
            }
        } catch (Exception ex) {
            // ignored
        }
        return false;
    }

    /**
     * The extension test takes the text after the last dot. With no dot the offset is 0, so the
     * whole name is tested, and a name that is just srt passes.
     */
    public static boolean matchesSubtitleName(String videoName, String subtitleName, boolean checkExtension) {
        if (!MimeTypeUtils.matchesName(videoName, subtitleName)) {
            return false;
        }
        return !checkExtension || matchExtensionIndex(subtitleName, subtitleName.lastIndexOf('.') + 1) >= 0;
    }

    /**
     * Collects, for each non-null directory in the order given, the files whose names match
     * videoName and end in a known extension. A directory passed twice yields its files twice, and
     * no match gives an empty array.
     */
    public static File[] listSubtitleFiles(final String videoName, final String... dirPath) {
        final ArrayList<File> files = new ArrayList<File>();
        for (String path : dirPath) {
            if (path != null) {
                Files.forEachFileInDir(path, new PathNameConsumer() {
                    @Override
                    public void onName(String path, String name) {
                        if (matchesSubtitleName(videoName, name, true)) {
                            files.add(new File(path, name));
                        }
                    }
                });
            }
        }
        return files.toArray(new File[files.size()]);
    }

    /**
     * Calls the class's public static create(Uri, String, NativeString, SubtitlePlayer) with a
     * null receiver. A class lacking that method throws NoSuchMethodException, and errors thrown
     * inside create arrive wrapped in InvocationTargetException. createParsers treats a null
     * result as no match and moves on.
     */
    public static SubtitleTrack[] invokeCreate(Class<?> parserClass, Uri subUri, String subMime, NativeString sub, SubtitlePlayer player) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method create = parserClass.getMethod("create", Uri.class, String.class, NativeString.class, SubtitlePlayer.class);
        return (SubtitleTrack[]) create.invoke(null, subUri, subMime, sub, player);
    }

    /**
     * Returns the first non-null array from three passes and tries each class at most once. The
     * passes are: the class named by format, then the classes for the URI file name's extension,
     * then the rest of PARSER_CLASSES in order. If all fail, it returns an empty array. Example: a
     * .txt file with no format tries the five MULTI_FORMAT_PARSERS, then SubStationAlpha, SAMI,
     * SubViewer 2, VobSub, WebVTT, PJS and PGS.
     */
    public static Track[] createParsers(NativeString sub, Uri subUri, String subMime, SubtitlePlayer player, String format) {
        // If the format of subtitles is specified by an argument, then try
        // to use that.

        Set<Class<?>> parsedClasses = null;
        if (format != null) {
            Class<?> parserClass = PARSERS_BY_NAME.get(format);
            if (parserClass != null) {
                try {
                    // In this pass the format name goes in the subMime argument position; the
                    // later passes pass null there.
                    SubtitleTrack[] tracks = invokeCreate(parserClass, subUri, format, sub, player);
                    if (tracks != null) {
                        // Only the first track gets the caller's MIME type. A non-null but empty
                        // array throws here; the catch logs it like any parser error and the
                        // search goes on.
                        tracks[0].mimeType = subMime;
                        return tracks;
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "", ex);
                }
                // The named class is marked as tried even though it failed, so the later passes
                // skip it.
                parsedClasses = new HashSet<>();
                parsedClasses.add(parserClass);
            } else {
                Log.w(TAG, "Can't find subtitle parser for '" + format + "'");
            }
        }

        // Then try estimate the format from its file extension.

        String name = UriUtils.getFileName(subUri);
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                int extensionIndex = matchExtensionIndex(name, dot + 1);
                if (extensionIndex >= 0) {
                    Class<?>[] classes = PARSERS_BY_EXTENSION[extensionIndex];
                    for (Class<?> parserClass : classes) {
                        if (parsedClasses == null || !parsedClasses.contains(parserClass)) {
                            try {
                                SubtitleTrack[] tracks = invokeCreate(parserClass, subUri, null, sub, player);
                                if (tracks != null) {
                                    tracks[0].mimeType = subMime;
                                    return tracks;
                                }
                            } catch (Exception ex) {
                                Log.e(TAG, "", ex);
                            }
                        }
                    }

                    // Every class for the extension is marked as tried after the loop, including
                    // any that were skipped because the first pass already tried them.
                    if (parsedClasses == null) {
                        parsedClasses = new HashSet<>();
                    }
                    for (Class<?>parserClass : classes) {
                        parsedClasses.add(parserClass);
                    }
                }
            }
        }

        // If there is no format info or actually the format does not match,
        // try all of the supported classes.

        for (Class<?>parserClass : PARSER_CLASSES) {
            if (parsedClasses == null || !parsedClasses.contains(parserClass)) {
                try {
                    SubtitleTrack[] tracks = invokeCreate(parserClass, subUri, null, sub, player);
                    if (tracks != null) {
                        tracks[0].mimeType = subMime;
                        return tracks;
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "", ex);
                }
            }
        }

        return new Track[0];
    }

    /**
     * Loads and parses one subtitle file. An empty file gives an empty array. A file over 200 MiB
     * for PGS, or over 20 MiB otherwise, throws IOException. Text files are decoded whole first,
     * by charset detection or the configured charset. PGS files skip decoding and reach
     * createParsers with null text and the format PGSSub.
     */
    public static Track[] loadSubtitles(File subFile, String subMime,
            SubtitlePlayer player, String format) throws IOException {
        NativeString sub = null;
        long fileSize = subFile.length();
        if (fileSize == 0) {
            return new Track[0];
        }
        final boolean isPgs = isPgsFile(subFile);
        // Example: a 30 MiB file gets past this check only if the PGS probe accepted it.
        if (fileSize > (isPgs ? 200 * 1024 * 1024 : 20 * 1024 * 1024)) {
            throw new IOException("File too large. size=" + fileSize);
        }

        if (!isPgs) {
            // Load the entire file first, so that we can determine its
            // character set.

            if (AudioEffectSettings.subtitleCharset == null) {
                CharsetDetector detector = new CharsetDetector();
                if (detector.detectFile(subFile.getPath(), CharsetDetector.DETECT_DEFAULT | CharsetDetector.DETECT_EXTENDED)) {
                    sub = detector.getString();
                    // Here isPgs is false, so the caller's format is passed on unchanged.
                    return createParsers(sub, Uri.fromFile(subFile), subMime, player, isPgs ? "PGSSub" : format);
                }
            } else {
                @SuppressWarnings("deprecation") StringDecoder decoder = new StringDecoder(AudioEffectSettings.subtitleCharset);
                if (decoder.decodeFile(subFile.getPath())) {
                    sub = decoder.getString();
                    return createParsers(sub, Uri.fromFile(subFile), subMime, player, isPgs ? "PGSSub" : format);
                }
            }

            // When neither decoder succeeds, the file is probed for PGS again; if that still
            // fails, UnsupportedEncodingException is thrown.
            if (!isPgsFile(subFile)) {
                throw new UnsupportedEncodingException();
            }
        }
        return createParsers(sub, Uri.fromFile(subFile), subMime, player, isPgs ? "PGSSub" : format);
    }

    /**
     * Tests the extension of the full path, so only the last dot counts, and a directory named
     * like video.srt also passes.
     */
    public static boolean isSubtitleFile(File file) {
        String name = file.getPath();
        return getExtensionIndex(name) >= 0;
    }
}
