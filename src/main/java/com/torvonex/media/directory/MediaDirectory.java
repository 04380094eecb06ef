/*
 * Keeps a sorted cache of media files and folders, keyed by path, and answers directory listings
 * from it. On the first listing after construction, or whenever needsScan is set, listFiles seeds
 * the cache with parent folders from MediaStore and the video database. It then walks the cached
 * entries under the requested path. Folders still in state 512 are scanned through
 * MediaExtensions, and their results are merged back into files. updateState, removeUnder and
 * collectDirectories reset or drop cached entries so that later listings rescan them. The newFile
 * and obtainFile methods reuse objects from recycledFiles when that map is set.
 */
package com.torvonex.media.directory;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore;
import android.util.Log;

import com.torvonex.io.CaseResolver;
import com.torvonex.io.Directory;
import com.torvonex.io.Files;
import com.torvonex.media.MediaExtensions;
import com.torvonex.media.MediaScanner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;

import unnamed.AppContext;
import unnamed.AudioEffectSettings;
import unnamed.RemovalListener;
import unnamed.StringUtils;
import unnamed.VideoDatabase;

/**
 * Recursively cached directory listing.
 */
public final class MediaDirectory {
	static {
		nativeClassInit();
	}

	public static void nativeClassInit() {
	}

	/*
	 * constructor
	 */

	public MediaDirectory() {
		// A new cache starts dirty, so the first listFiles call queries MediaStore and the
		// database.
		needsScan = true;
	}

	public MediaDirectory( boolean dirty ) {
		this.needsScan = dirty;
	}

	public MediaDirectory( MediaDirectory dir ) {
		// Only the map entries are copied, so both caches share the same MediaFile objects;
		// recycledFiles is not carried over.
		this.files.putAll( dir.files );
		this.needsScan = dir.needsScan;
	}

	/**
	 * Cached files and directories under this directory, ordered by
	 * {@link #pathComparator}. Directory keys end with a separator.
	 */
	public final SortedMap<String,MediaFile> files = new TreeMap<String,MediaFile>( pathComparator );

	/**
	 * Optional recycle bin.
	 */
	public Map<String,MediaFile> recycledFiles;

	/**
	 * Whether MediaStore and the database still have to be consulted on the
	 * next listing.
	 */
	public boolean needsScan;

	/**
	 * Holds one column, which is why addFromCursor reads index 0.
	 */
	public static final String[] dataProjection = {
		MediaStore.MediaColumns.DATA
	};

	/*
	 * directory entry ordering
	 * 
	 * At the first differing character, a name that ends in the current
	 * directory sorts before one that continues into a subdirectory.
	 */

	public static int comparePaths( String fileA, String fileB ) {
		// At the first differing character, a name that still has a separator ahead sorts after
		// one that does not, and a separator sorts before any other character. For example, "a/b"
		// comes before "a/c/d", and "a/y" comes before "ab/x". This keeps a folder's own files
		// ahead of its subfolders, and keeps everything under "a/" ahead of "ab".
		int lengthA = fileA.length(), lengthB = fileB.length();
		int limit = Math.min( lengthA, lengthB );
		char chA, chB;

		for (int k = 0; k < limit; ++k) {
			chA = fileA.charAt(k);
			chB = fileB.charAt(k);
			if (chA != chB) {
				boolean containsPathSepA = (fileA.indexOf(File.separatorChar, k) >= 0);
				boolean containsPathSepB = (fileB.indexOf(File.separatorChar, k) >= 0); 
				if (containsPathSepA) {
					if (containsPathSepB) {
						if (chA == File.separatorChar)
							return -1;
						if (chB == File.separatorChar)
							return 1;
					} else
						return 1;
				} else if (containsPathSepB)
					return -1;
				return chA - chB;
			}
		}
		// When one name is a prefix of the other, the shorter sorts first, so "a/" comes before
		// "a/x".
		return lengthA - lengthB;
	}

	public static Comparator<String> pathComparator = new Comparator<String>() {
		public int compare( String fileA, String fileB ) {
			return comparePaths( fileA, fileB );
		}
	};

	/*
	 * MediaFile objects
	 */

	public static MediaFile createFile( String path, int state ) {
		return new MediaFile( path, addTrailingSeparator(path), state );
	}

	/**
	 * Appends a separator to the path unless it already ends with one.
	 */
	public static String addTrailingSeparator( String path ) {
		int length = path.length();
		// An empty path becomes the bare separator; "/sdcard" becomes "/sdcard/", and "/sdcard/"
		// is returned unchanged.
		if (length == 0)
			return File.separator;
		if (path.charAt( length - 1 ) != File.separatorChar)
			return StringUtils.newBuilder( path ).append( File.separatorChar ).toString();
		return path;
	}

	public MediaFile obtainFile( String path, String entryName, int state ) {
		// Entries in state 512 never come from the bin. A reused entry has its state replaced and
		// its stats marked stale.
		if (state != 512 && recycledFiles != null) {
			MediaFile mf = recycledFiles.remove( entryName );
			if (mf != null) {
				mf.state = state;
				mf._hasStats = false;
				return mf;
			}
		}
		return new MediaFile( path, entryName, state );
	}

	/**
	 * Adds a not yet scanned directory, keyed by its path with a trailing
	 * separator.
	 */
	public MediaFile addFile( String _path ) {
		String path = addTrailingSeparator( _path );
		// Because the state passed is 512, a fresh MediaFile is always created, and it replaces
		// any entry already stored under the same key.
		MediaFile mf = obtainFile( _path, path, 512 );
		files.put( path, mf );
		return mf;
	}

	/**
	 * Adds the parent directories of all video and audio files known to
	 * MediaStore.
	 */
	public final void scanMediaStore( CaseResolver cr ) {
		Cursor c1 = null, c2 = null;
		try {
			// The video query runs before the audio query. An exception in either is logged and
			// swallowed, and a failed video query skips the audio one.
			c1 = AppContext.contentResolver.query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, dataProjection, null, null, null );
			if (c1 != null) {
				try {
					addFromCursor( c1, cr );
				} finally {
					c1.close();
				}
			}

			c2 = AppContext.contentResolver.query( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dataProjection, null, null, null );
			if (c2 != null) {
				try {
					addFromCursor( c2, cr );
				} finally {
					c2.close();
				}
			}
		} catch (Exception e) {
			Log.e( "MX.MediaDir", "", e );
		}
	}

	public final void addFromCursor( Cursor c, CaseResolver cr ) {
		if (c.moveToFirst()) {
			// Rows come from the cursor in its own order; a row whose path lies directly in
			// lastParent is skipped without resolving it again.
			String lastParent = null;
			do {
				if (!c.isNull( 0 )) {
					String path = c.getString( 0 );
					// skip files lying in the same directory as the previous one
					if (lastParent == null || !Files.isDirectChildOf( path, lastParent )) {
						String parent = Files.getParent( path );
						if (parent != null) {
							String resolved = CaseResolver.resolve( cr._nativeContext, parent );
							if (resolved != null) {
								addFile( resolved );
							}
							// lastParent advances even when resolving fails, so siblings of an
							// unresolvable folder are skipped as well.
							lastParent = parent;
						}
					}
				}
			} while (c.moveToNext());
		}
	}

	public final MediaFile findFirstAvailable( Iterator<MediaFile> it ) {
		while (it.hasNext()) {
			MediaFile mf = it.next();
			if (mf.isAvailable()) {
				return mf; 
			}
		}
		return null;
	}

	/**
	 * Lists cached entries under the path, scanning pending directories on
	 * the way. MediaStore and the database are consulted only while a scan
	 * is needed.
	 */
	public MediaFile[] listFiles(
		String path, int flags,
		Collection<MediaFile> audios, Collection<MediaFile> videos, Collection<MediaFile> images
	) {
		if (needsScan) {
			// The flag is cleared before scanning, so a scan that throws is not repeated on the
			// next call.
			needsScan = false;
			try {
				VideoDatabase db = VideoDatabase.getInstance();
				try {
					CaseResolver cr = new CaseResolver( 1 );
					scanMediaStore( cr );
					for (Map.Entry<String,Integer> dbItem : db.getEntries( true, null )) {
						String _part = dbItem.getKey();
						String part = CaseResolver.resolve( cr._nativeContext, _part );
						if (part != null)
							addFile( part );
					}
				} finally {
					// The database handle is released even when reading its entries fails.
					db.release();
				}
			} catch (SQLiteException e) {
				Log.e( "MX.MediaDir", "", e );
			}
		}

		path = addTrailingSeparator( path );
		int parentPathLength = path.length();
		LinkedList<MediaFile> output = new LinkedList<MediaFile>();
		List<MediaFile> queue = null;			// directories still to be scanned
		MediaFile parentSymlink = null;			// folder held back until a matching file follows it

		// tailMap starts at the path, and the loop stops at the first key outside it, relying on
		// comparePaths to keep the path's entries together.
		for (Map.Entry<String,MediaFile> entry : files.tailMap( path ).entrySet()) {
			String entryName = entry.getKey();
			if (!entryName.startsWith( path ))
				break;
			// Without flag 0x40, only the path's own entry and its direct children count as not
			// nested.
			boolean nested = ( flags & 0x40 ) == 0 && !Files.isDirectChildOf( entryName, path ) && !entryName.equals( path );

			MediaFile mf = entry.getValue();
			// A deeper folder is neither queued nor listed and ends any held-back folder.
			if (nested && (mf.state == 512 || mf.state == 514)) {
				parentSymlink = null;
				continue;
			}
			switch (mf.state) {
			// Cases 320, 304, 288 and 272 are each enabled by their own bit, 0x1 through 0x8. When
			// no collection is given for the type, the entry falls through to output.
			case 320:
				if (( flags & 0x1 ) == 0)
					continue;
				if (parentSymlink != null) {
					output.add(parentSymlink);
					parentSymlink = null;
				}
				// With 0x10, or for a deeper file without 0x40, the file only causes its folder
				// to be listed and is not returned itself.
				if (( flags & 0x10 ) != 0 || nested)
					continue;
				if (audios != null) {
					audios.add( mf );
					continue;
				}
				break;
			case 304:
				if (( flags & 0x2 ) == 0)
					continue;
				if (parentSymlink != null) {
					output.add(parentSymlink);
					parentSymlink = null;
				}
				if (( flags & 0x10 ) != 0 || nested)
					continue;
				if (audios != null) {
					audios.add( mf );
					continue;
				}
				break;
			case 288:
				if (( flags & 0x4 ) == 0)
					continue;
				if (parentSymlink != null) {
					output.add(parentSymlink);
					parentSymlink = null;
				}
				if (( flags & 0x10 ) != 0 || nested)
					continue;
				if (videos != null) {
					videos.add( mf );
					continue;
				}
				break;
			case 272:
				if (( flags & 0x8 ) == 0)
					continue;
				if (parentSymlink != null) {
					output.add(parentSymlink);
					parentSymlink = null;
				}
				if (( flags & 0x10 ) != 0 || nested)
					continue;
				if (images != null) {
					images.add( mf );
					continue;
				}
				break;
			// These folders are scanned after the cached pass. Their own entries are not listed
			// here; they are handled by the scan loop below.
			case 512:
				if (queue == null)
					queue = new LinkedList<MediaFile>();
				queue.add( mf );
				parentSymlink = null;
				continue;
			// Folders in state 513 are skipped without being scanned again; updateState puts them
			// back into state 512.
			case 513:
				parentSymlink = null;
				continue;
			case 514:
				// Folders need flag 0x20. The listed path's own entry also needs 0x100. With 0x80
				// a folder is output at once; otherwise it waits for a matching file.
				if (( flags & 0x20 ) != 0 && (( flags & 0x100 ) != 0 || entryName.length() > parentPathLength)) {
					if (( flags & 0x80 ) != 0) {
						output.add(mf);
						parentSymlink = null;
					} else
						parentSymlink = mf;
				} else
					parentSymlink = null;
				continue;
			default:				// ignore
				continue;
			}
			output.add(mf);
		}

		/*
		 * Scan pending directories.
		 */

		if (queue != null) {
			MediaExtensions me = MediaExtensions.getInstance();
			TreeMap<String,Integer> ap = AudioEffectSettings.getFolderMap();
			try {
				Map<String,MediaFile> insertCache = null;
				HashMap<String,Boolean> fileAccessCache = null;
				for (Iterator<MediaFile> queueIt = queue.iterator(); queueIt.hasNext();) {
					MediaFile mf = queueIt.next();

					// One access cache is shared by every queued folder in this call.
					if (fileAccessCache == null)
						fileAccessCache = new HashMap<String,Boolean>();
					if (!MediaScanner.isAccessible( mf.path, fileAccessCache )
					 || !MediaScanner.isIncluded( mf.path, ap )
					) {
						// An inaccessible or excluded folder is marked 513, so later listings skip
						// it.
						mf.state = 513;
						continue;
					}

					if (insertCache == null)
						insertCache = new HashMap<String,MediaFile>();
					else
						insertCache.clear();
					// When scanDirectory returns false, the folder stays in state 512 and is tried
					// again on a later listing.
					if (!me.scanDirectory( mf.path, insertCache, this ))
						continue;
					files.putAll( insertCache );
					mf.state = 514;

					// Compares mf.path with the separator-terminated listed path, so it holds for
					// the listed folder itself.
					boolean isParent = mf.path.length() <= parentPathLength;

					// folder is added before its first matching file
					boolean folderPending = false;
					// The rule for including the folder matches the cached pass: 0x100 for the
					// listed folder itself, and 0x40 or a direct child for any other folder.
					if (( flags & 0x20 ) != 0
					 && ( isParent ? ( flags & 0x100 ) != 0 : ( flags & 0x40 ) != 0 || Files.isDirectChildOf( mf.path, path ) ))
					{
						if (( flags & 0x80 ) == 0) {
							folderPending = true;
						} else {
							output.add(mf);
						}
					}

					// Files are returned only without 0x10, and only with 0x40 or when they belong
					// to the listed folder itself, mirroring the nested test above.
					boolean collect = ( flags & 0x10 ) == 0 && (( flags & 0x40 ) != 0 || isParent);

					for (MediaFile addFile : insertCache.values()) {
						switch (addFile.state) {
						case 320:
							if (( flags & 0x1 ) == 0)
								continue;
							if (folderPending) {
								output.add(mf);
								folderPending = false;
							}
							if (!collect)
								continue;
							if (audios != null) {
								audios.add( addFile );
								continue;
							}
							break;
						case 304:
							if (( flags & 0x2 ) == 0)
								continue;
							if (folderPending) {
								output.add(mf);
								folderPending = false;
							}
							if (!collect)
								continue;
							if (audios != null) {
								audios.add( addFile );
								continue;
							}
							break;
						case 288:
							if (( flags & 0x4 ) == 0)
								continue;
							if (folderPending) {
								output.add(mf);
								folderPending = false;
							}
							if (!collect)
								continue;
							if (videos != null) {
								videos.add( addFile );
								continue;
							}
							break;
						case 272:
							if (( flags & 0x8 ) == 0)
								continue;
							if (folderPending) {
								output.add(mf);
								folderPending = false;
							}
							if (!collect)
								continue;
							if (images != null) {
								images.add( addFile );
								continue;
							}
							break;
						// Entries in other states, such as new 512 folders, are neither listed nor
						// scanned during this call.
						default:				// ignore
							continue;
						}
						output.add(addFile);
					} // for insertCache
				} // for queue
			} finally {
				// MediaExtensions is closed even if a scan throws.
				me.close();
			}
		}

		/*
		 * Retrieve sorted list.
		 */

		MediaFile[] list = output.toArray( new MediaFile[ output.size() ] );
		// Newly scanned entries arrive in HashMap order, so sorting is only needed, and with 0x200
		// only done, when something was scanned.
		if (( flags & 0x200 ) != 0 && queue != null)
			Arrays.sort( list, MediaFile.sortComparator );
		return list;
	}

	/*
	 * Removing
	 */

	public final void updateState( MediaFile mf ) {
		switch (mf.state) {
		case 272:
		case 288:
		case 304:
		case 320:
			// File entries are removed from the cache by their path.
			files.remove( mf.path );
			break;
		case 513:
			// A skipped folder becomes eligible for scanning again.
			mf.state = 512;
			break;
		case 514:
			// Walks every key that starts with the folder's standardPath. Alias entries are
			// removed and all others, the folder itself included, go back to 512, so the next
			// listing rescans them.
			for (Iterator<Map.Entry<String,MediaFile>> aliasIt = files.tailMap( mf.standardPath ).entrySet().iterator(); aliasIt.hasNext();) {
				Map.Entry<String,MediaFile> aliasEntry = aliasIt.next();
				if (!aliasEntry.getKey().startsWith( mf.standardPath ))
					break;
				MediaFile aliasFile = aliasEntry.getValue();
				if (aliasFile.isAlias())
					aliasIt.remove();
				else
					aliasFile.state = 512;
			}
		}
	}

	public final void removeUnder( String ancestor, SortedSet<String> pool, Set<String> output ) {
		boolean found = false;
		// Walks forward from ancestor and stops at the first entry that is not under it, so only a
		// contiguous run after ancestor in the pool's order is removed.
		for (Iterator<String> it = pool.tailSet( ancestor ).iterator(); it.hasNext();) {
			if (!Files.isUnderDirectory( it.next(), ancestor ))
				break;
			found = true;
			it.remove();
		}
		// The ancestor is reported only if at least one pool entry was removed.
		if (found)
			output.add( ancestor );
	}

	// adds a directory entry under the given key, optionally watching it for removal
	public final void addEntry( String canonical, String direct, boolean listen ) {
		// State 512 means this always creates a new MediaFile, which is left for the next listing
		// to scan.
		MediaFile mf = obtainFile( canonical, direct, 512 );
		files.put( direct, mf );
		if (listen)
			Files.addListener( mf.path, new RemovalListener( this ) );
	}

	// adds a single file if its type is supported
	public final boolean scanFile( String file, MediaExtensions me ) {
		// Files that are not scannable, or that lie outside the flagged folders, are rejected
		// before any MediaExtensions is opened.
		if (MediaScanner.isScannable( file ) && Files.isUnderFlaggedPath( file, AudioEffectSettings.getFolderMap() )) {
			boolean mustClose = false;
			// A caller may pass its own open instance. One that is opened here is closed here.
			if (me == null) {
				me = MediaExtensions.getInstance();
				mustClose = true;
			}
			try {
				int type = me.getType( file );
				// A negative type means the extension is not supported, and nothing is stored.
				if (type >= 0) {
					files.put( file, newFile( file, type ) );
					return true;
				}
			} finally {
				if (mustClose) {
					me.close();
				}
			}
		}
		return false;
	}

	public final boolean collectDirectories( String parent, SortedSet<String> toClose, Set<String> cacheAffected ) {
		try {
			Directory dir = new Directory( parent );
			try {
				while (true) {
					String newDir = dir.nextDirectory();
					if (newDir == null)
						break;
					// Every subdirectory of parent takes the pool entries under it out of toClose
					// and records it in cacheAffected.
					removeUnder( newDir, toClose, cacheAffected );
				}
				return true;
			} finally {
				dir.close();
			}
		} catch (IOException e) {
		}
		// Returns false when the directory could not be read, leaving toClose as far as it was
		// processed.
		return false;
	}

	public MediaFile newFile( String path, int state ) {
		if (recycledFiles != null) {
			// A recycled entry keeps its identity, but its stats are marked stale until they are
			// read again.
			MediaFile mf = recycledFiles.remove(path);
			if (mf != null) {
				mf.state = state;
				mf._hasStats = false;
				return mf;
			}
		}
		return new MediaFile( path, state );
	}

	public MediaFile newFile( String path, int state, int millennialEpoch, long size ) {
		if (recycledFiles != null) {
			MediaFile mf = recycledFiles.remove(path);
			if (mf != null) {
				mf.state = state;
				// A recycled entry takes the supplied timestamp and size and is marked as having
				// stats.
				mf._hasStats = true;
				mf._millennialEpoch = millennialEpoch;
				mf._size = size;
				return mf;
			}
		}
		return new MediaFile( path, state, millennialEpoch, size );
	}
}
