#!/bin/bash
# Run by Maven at generate-sources: unpacks the AAR libraries onto the class path, unpacks the
# PullToRefresh apklib's sources, links all resources with aapt2 (the app's own over the
# libraries') into R classes and a resource table, and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/flat" "$T/generated-sources/r" "$T/unpacked"
rm -f "$T"/flat/*.zip

PACKAGES=com.wq.photo
OVERLAYS=()
for AAR in "$T"/aar/*.aar "$T"/aar/*.apklib; do
  [ -f "$AAR" ] || continue
  NAME=$(basename "$AAR"); NAME=${NAME%.*}
  DIR=$T/unpacked/$NAME
  if [ ! -d "$DIR" ] || [ "$AAR" -nt "$DIR" ]; then
    rm -rf "$DIR"; mkdir -p "$DIR"; unzip -qo "$AAR" -d "$DIR"
    [ -f "$DIR/classes.jar" ] && unzip -qo "$DIR/classes.jar" -d "$T/classes" -x 'META-INF/*'
    touch "$DIR"
  fi
  if [ "${AAR##*.}" = apklib ]; then
    rm -rf "$T/pulltorefresh"; mkdir -p "$T/pulltorefresh"; cp -r "$DIR/src" "$T/pulltorefresh/src"
  fi
  if [ -d "$DIR/res" ] && [ -n "$(ls -A "$DIR/res")" ]; then
    aapt2 compile --dir "$DIR/res" -o "$T/flat/$NAME.zip"
    OVERLAYS+=(-R "$T/flat/$NAME.zip")
    PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$DIR/AndroidManifest.xml" | head -1)
    PACKAGES=$PACKAGES:$PKG
  fi
done

aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --auto-add-overlay --extra-packages "$PACKAGES" \
  "${OVERLAYS[@]}" -R "$T/flat/app.zip"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.ralvero
EOF
