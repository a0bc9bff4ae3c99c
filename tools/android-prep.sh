#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for; exec-maven-plugin runs this in generate-sources.
#  1. unpack the AARs listed by maven-dependency-plugin (target/aar-main.txt, target/aar-test.txt); their
#     classes.jar and libs/*.jar go into target/classes or target/test-classes, which are on the class paths
#  2. aapt v1 (Debian package "aapt"): R.java for the app and for every AAR package, and target/resources.ap_
#     (binary resources, manifest and assets) for Robolectric; skipped when no input changed
#  3. com/android/tools/test_config.properties on the test class path tells Robolectric about 2.
# Usage: android-prep.sh BASEDIR BUILD_DIR FRAMEWORK ASM   (FRAMEWORK: an apk, or a directory holding resources.arsc;
#        ASM: the class path of ASM and asm-commons, for tools/Jetify.java)
set -euo pipefail
BASE=$1 OUT=$2 FRAMEWORK=$3 ASM=$4
MANIFEST=$BASE/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# Rewrites the aapt2-only syntax of an AAR's res/ that aapt v1 rejects:
#  - format= on an android: attr inside declare-styleable (constraintlayout 2.1: android:translationX)
#  - <id name=".."/> (lifecycle, savedstate, activity) -> <item type="id" name=".."/>
#  - <dimen name="x">30%</dimen> (material 1.12) -> <item type="dimen" format="fraction" ..>
#  - @id/x used above its @+id/x in a layout (material 1.12) -> @+id/x
#  - <macro name="m">value</macro> (material 1.6+): every @macro/m inlined, the definitions dropped
aapt2_to_aapt1() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  if grep -rqs '<macro ' "$1"; then
    find "$1" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      BEGIN { for my $f (@ARGV) { open my $h, "<", $f; local $/; my $c = <$h>;
              $m{$1} = $2 while $c =~ m{<macro name="([^"]+)">(.*?)</macro>}gs } }
      s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}gs;
      1 while s{\@macro/([\w.]+)}{$m{$1} // die "unknown macro $1"}ge;'
  fi
}

unpack() { # unpack main|test CLASSES_DIR
  local list=$OUT/aar-$1.txt dir=$OUT/aar/$1 g a v f d j
  # another set of AARs than last time (a version bump)? start afresh, so that no stale class survives
  cmp -s "$list" "$dir.txt" || rm -rf "$dir" "$2"
  mkdir -p "$dir" "$2"
  while read -r g a v f; do
    d=$dir/$g.$a-$v
    [ -f "$d/.unpacked" ] && continue
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    if [ "${g%%.*}" != androidx ] && [ -f "$d/classes.jar" ] && grep -aq 'android/support/' <(unzip -p "$d/classes.jar"); then  # built on the old support library
      java -cp "$ASM" "$BASE/tools/Jetify.java" "$d/classes.jar" "$d/classes-x.jar" && mv "$d/classes-x.jar" "$d/classes.jar"
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i 's/android\.support\.v7\.widget\.Toolbar/androidx.appcompat.widget.Toolbar/g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -Z1 "$j" >/dev/null 2>&1 && unzip -q -o "$j" -d "$2"; done
    [ -d "$d/res" ] && aapt2_to_aapt1 "$d/res"
    touch "$d/.unpacked"
  done < <(sed -n 's#^ *\([^: ]*\):\([^:]*\):aar:\([^:]*\):[^:]*:\(/[^ ]*\.aar\).*#\1 \2 \3 \4#p' "$list")
  cp "$list" "$dir.txt"
}
unpack main "$OUT/classes"
unpack test "$OUT/test-classes"

APP_PKG=$(pkg_of "$MANIFEST") R_PKG=com.torletor.cdx
APK=$OUT/resources.ap_
R=$OUT/generated-sources/r
inputs=("$MANIFEST" "$OUT/aar/main" "$0" "$BASE/tools/own-r.py" "$BASE/tools/r-packages.txt") args=()
for d in res assets; do [ -d "$BASE/src/main/$d" ] && inputs+=("$BASE/src/main/$d"); done
if [ ! -f "$APK" ] || [ -n "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  # the first -S wins: app resources override the libraries'
  [ -d "$BASE/src/main/res" ] && args+=(-S "$BASE/src/main/res")
  [ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
  declare -A rtxt=()
  for m in "$OUT"/aar/main/*/AndroidManifest.xml; do
    d=${m%/*}
    [ -d "$d/res" ] && args+=(-S "$d/res")
    [ -d "$d/assets" ] && args+=(-A "$d/assets")
    [ -s "$d/R.txt" ] && rtxt[$(pkg_of "$m")]+="$d/R.txt "
  done
  rm -rf "$R" "$OUT/r-txt" && mkdir -p "$R" "$OUT/r-txt"
  # the app's own R is com.torletor.cdx.R (com.ralbelia.pei.R is a source file that forwards to it)
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" --custom-package "$R_PKG" \
    -J "$R" --output-text-symbols "$OUT/r-txt" -F "$APK"
  python3 "$BASE/tools/own-r.py" "$BASE" "$OUT/r-txt/R.txt" "$R"
  # Every library package gets an R class with just the symbols of its own R.txt, holding the app's ids
  # (aapt --extra-packages would copy the whole app R into each package: 100+ MB of Java to compile)
  for p in "${!rtxt[@]}"; do
    [ "$p" = "$APP_PKG" ] || [ "$p" = "$R_PKG" ] && continue
    mkdir -p "$R/${p//.//}"
    cat ${rtxt[$p]} | awk -v pkg="$p" '
      NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
      (($2 " " $3) in val) && !seen[$2 " " $3]++ {
        k = $2 " " $3; body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
      END { printf "package %s;\n\npublic final class R {\n", pkg
            for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
            print "}" }' "$OUT/r-txt/R.txt" - > "$R/${p//.//}/R.java"
  done
fi

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
