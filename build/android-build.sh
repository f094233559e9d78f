#!/usr/bin/env bash
# Android steps of the Maven build, run by exec-maven-plugin in generate-sources:
#   1. unpack the AARs that maven-dependency-plugin copied to target/aar/{main,all}; put their
#      classes.jar (and libs/*.jar) contents in target/classes (compile/runtime AARs) or
#      target/test-classes (test-only AARs such as androidx.test:monitor);
#   2. aapt2 compile each AAR's res/ and src/main/res, aapt2 link them with AndroidManifest.xml
#      against Debian's framework-res.apk -> target/resources.ap_ (binary resources for Robolectric),
#      target/R.txt, and R.java for the app's package (public.xml ids kept);
#   3. R.java for every AAR package that has an R.txt (ids from the same link);
#   4. target/test-classes/com/android/tools/test_config.properties for Robolectric;
#   5. target/src: src/main/java less the files that build/excluded-sources.txt lists (the one list of
#      the first commit's files not built yet), and BuildConfig for the manifest's package.
# Needs Debian's packages aapt (it ships aapt2) and android-framework-res.
set -euo pipefail
BASE="$(cd "${1:-.}" && pwd)"
T="$BASE/target"
AAPT2="${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}"
FW="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
MIN_SDK="${MIN_SDK:-21}"
GEN="$T/generated-sources/r"
X="$T/aar/x"            # unpacked AARs
C="$T/aar/compiled"     # aapt2 compile output per AAR
for f in "$AAPT2" "$FW"; do
  [ -e "$f" ] || { echo "android-build: $f is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
done
unz() { # unz ZIP DEST [excludes...]  (unzip if present, else the JDK's jar tool)
  local z="$1" d="$2"; shift 2
  mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -q -o "$z" -d "$d" ${1:+-x "$@"} | { grep -v "^caution: excluded filename not matched" || true; }
  else (cd "$d" && jar xf "$z" && for e in "$@"; do rm -rf ./$e; done); fi
}
mkdir -p "$X" "$C" "$GEN" "$T/classes" "$T/test-classes"

# ---- 1. AARs: unpack, classes onto the class path ----
declare -a MAIN_AARS=()
for aar in "$T"/aar/all/*.aar; do
  [ -e "$aar" ] || continue
  n="$(basename "$aar" .aar)"
  d="$X/$n"
  if [ -e "$T/aar/main/$n.aar" ]; then dest="$T/classes"; MAIN_AARS+=("$n"); else dest="$T/test-classes"; fi
  if [ ! -e "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ] || [ ! -e "$dest/.aar-$n" ]; then
    rm -rf "$d"; unz "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && unz "$j" "$dest" 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    touch "$d/.stamp" "$dest/.aar-$n"
  fi
done
echo "android-build: ${#MAIN_AARS[@]} AARs on the main class path"

# ---- 2. resources ----
declare -a OVERLAYS=()
for n in "${MAIN_AARS[@]}"; do
  [ -d "$X/$n/res" ] || continue
  z="$C/$n.zip"
  if [ ! -e "$z" ] || [ "$X/$n/.stamp" -nt "$z" ]; then "$AAPT2" compile --dir "$X/$n/res" -o "$z"; fi
  OVERLAYS+=(-R "$z")
done
rm -f "$C/app.zip"
"$AAPT2" compile --dir "$APP_RES" -o "$C/app.zip"
rm -rf "$GEN"; mkdir -p "$GEN"
# Overlays: the last one given wins, so the app's res comes last.
rm -f "$T/resources.ap_"
if ! "$AAPT2" link -o "$T/resources.ap_" -I "$FW" --manifest "$MANIFEST" \
    "${OVERLAYS[@]}" -R "$C/app.zip" --auto-add-overlay \
    --min-sdk-version "$MIN_SDK" --target-sdk-version 29 \
    $( [ -d "$ASSETS" ] && echo -A "$ASSETS" ) \
    --output-text-symbols "$T/R.txt" --java "$GEN" > "$T/aapt2-link.log" 2>&1; then
  cat "$T/aapt2-link.log" >&2; echo "android-build: aapt2 link failed" >&2; exit 1
fi
grep -v "iCCP: known incorrect sRGB" "$T/aapt2-link.log" || true
APP_PKG="$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)"

# ---- 3. R classes of the libraries ----
for n in "${MAIN_AARS[@]}"; do
  [ -s "$X/$n/R.txt" ] || continue
  pkg="$(grep -o 'package="[^"]*"' "$X/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ "$pkg" = "$APP_PKG" ] && continue
  out="$GEN/${pkg//.//}/R.java"
  [ -e "$out" ] && continue  # two AARs with one package (butterknife)
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -f "$BASE/build/rtxt2java.awk" "$T/R.txt" "$X/$n/R.txt" > "$out"
done
echo "android-build: resources linked to target/resources.ap_, $(find "$GEN" -name R.java | wc -l) R classes"

# ---- 4. where Robolectric finds the binary resources ----
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# ---- 5. the sources that are built: all of src/main/java but the excluded list ----
SRC="$T/src"
rm -rf "$SRC"; mkdir -p "$SRC"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$BASE/build/excluded-sources.txt" | sort > "$T/excluded.txt" || true
comm -23 "$T/all-sources.txt" "$T/excluded.txt" > "$T/built.txt"
tar -C "$BASE/src/main/java" -cf - -T "$T/built.txt" | tar -C "$SRC" -xpf -
mkdir -p "$SRC/${APP_PKG//.//}"
cat > "$SRC/${APP_PKG//.//}/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "$APP_PKG";
}
JAVA
echo "android-build: $(wc -l < "$T/built.txt") source files built, $(wc -l < "$T/excluded.txt") left out"
