#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class path, rewrites the AARs'
# res/ for Debian's aapt (v1), packs the resources into target/aapt/resources.ap_ and writes the R classes
# (app packages com.torvonex.videoplayer.pro1 and unnamed, plus each library's own R) from aapt's R.txt.
set -euo pipefail
base=$1 target=$2
app_packages="com.torvonex.videoplayer.pro1 unnamed"
framework=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar gen=$target/generated-sources/r out=$target/aapt
mkdir -p "$aar" "$out/J" "$target/classes" "$target/test-classes" "$out"

# 1. AAR classes: runtime AARs into target/classes, test-only AARs into target/test-classes
unpack() { # $1 aar file, $2 classes dir
    local name dir
    name=$(basename "$1" .aar) dir=$aar/$name
    [ -d "$dir" ] && return 0
    mkdir -p "$dir.tmp" && unzip -qo "$1" -d "$dir.tmp"
    for jar in "$dir.tmp/classes.jar" "$dir.tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class'
    done
    [ -d "$dir.tmp/res" ] && rewrite_res "$dir.tmp/res"
    mv "$dir.tmp" "$dir"
}
rewrite_res() { # the library res/ rewrites aapt 10 needs
    local res=$1
    find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$res" -maxdepth 1 -type d -name '*-v3[0-9]-*' -exec rm -rf {} +
    local macros
    macros=$(mktemp)
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" 2>/dev/null \
        | sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|\1 \2|' > "$macros" || true
    find "$res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        BEGIN { local $/ = "\n"; open(my $m, "<", "'"$macros"'"); while (<$m>) { chomp; my ($k, $v) = split / /, $_, 2; $M{$k} = $v } }
        s/\@macro\/([A-Za-z0-9_.]+)/exists $M{$1} ? $M{$1} : "\@macro\/$1"/ge;
        s/^\s*<macro name="[^"]*">[^<]*<\/macro>\s*\n//mg;
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
        s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
        s/<dimen name="([^"]+)">(-?[0-9.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    '
    find "$res" -path "$res/values*" -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's/="@id\//="@+id\//g'
    rm -f "$macros"
}
for f in "$target"/aar-files/main/*.aar; do [ -e "$f" ] && unpack "$f" "$target/classes"; done
for f in "$target"/aar-files/all/*.aar; do
    [ -e "$target/aar-files/main/$(basename "$f")" ] || unpack "$f" "$target/test-classes"
done
rm -f "$target/classes/module-info.class"

# 2. public.xml, then aapt, skipped when nothing is newer than the last package
python3 "$base/tools/public.py" "$base" $(for d in "$aar"/*/; do [ -d "$d/res" ] && [ -e "$target/aar-files/main/$(basename "$d").aar" ] && echo "$d/res"; done)
if [ -f "$out/resources.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" \
        "$base/tools/aapt.sh" $( [ -d "$base/src/main/assets" ] && echo "$base/src/main/assets") -newer "$out/resources.ap_" | head -1)" ]; then
    echo "aapt: up to date"; exit 0
fi
libs=()
for d in "$aar"/*/; do [ -d "$d/res" ] && [ -f "$d/AndroidManifest.xml" ] && [ -e "$target/aar-files/main/$(basename "$d").aar" ] && libs+=(-S "$d/res"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${libs[@]}" "${assets[@]}" -J "$out/J" -F "$out/resources.ap_" --output-text-symbols "$out"

# 3. R classes from R.txt: full R for the app packages, for each library the symbols its R.txt names
rm -rf "$gen" && mkdir -p "$gen"
write_r() { # $1 package, $2 symbol filter file or "" for all
    local pkg=$1 dir
    dir=$gen/$(echo "$pkg" | tr . /) && mkdir -p "$dir"
    awk -v pkg="$pkg" -v filter="$2" '
        BEGIN { if (filter != "") while ((getline l < filter) > 0) { split(l, a, " "); want[a[2] " " a[3]] = a[1] } }
        FNR == NR { if (filter == "" || (($2 " " $3) in want)) { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); T[$2] = T[$2] line($1, $3, v); have[$2 " " $3] = 1 } next }
        function line(t, n, v) { return "        public static final " t " " n " = " v ";\n" }
        END {
            for (k in want) if (!(k in have)) { split(k, a, " "); miss++
                T[a[1]] = T[a[1]] line(want[k], a[2], want[k] == "int[]" ? "{}" : "0") }
            printf "package %s;\n\npublic final class R {\n", pkg
            for (t in T) printf "    public static final class %s {\n%s    }\n", t, T[t]
            print "}"
            if (miss) printf "aapt: %s: %d symbols not in the table\n", pkg, miss > "/dev/stderr"
        }' "$out/R.txt" > "$dir/R.java"
}
for p in $app_packages; do write_r "$p" ""; done
for d in "$aar"/*/; do
    [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case " $app_packages " in *" $pkg "*) continue ;; esac
    [ -f "$gen/$(echo "$pkg" | tr . /)/R.java" ] && continue
    write_r "$pkg" "$d/R.txt"
done
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java"
