#!/bin/bash
# android-prepare.sh - run by Maven (exec-maven-plugin, phase generate-sources); see pom.xml.
# Before it, maven-dependency-plugin wrote the resolved AAR files to target/aars-main.txt (compile
# scope) and target/aars-test.txt (test scope only). This script
#  1. unpacks each AAR into target/aar/<group path>/<artifact>/<version>/ and unzips its classes.jar
#     and libs/*.jar into target/classes (main AARs) or target/test-classes (test-only AARs): that is
#     how their classes get onto javac's and surefire's class paths;
#  2. runs Debian's aapt on src/main/res plus every AAR's res/: R.java for the app package and for
#     each library package (target/generated-sources/r, compiled with the app), and the resource apk
#     target/resources.ap_ that Robolectric loads;
#  3. writes target/test-classes/com/android/tools/test_config.properties, where Robolectric looks
#     for the manifest, the resource apk and the R package.
# Needs: apt-get install -y aapt android-framework-res unzip
# Argument: the local Maven repository (${settings.localRepository}), used to name the AAR folders.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
REPO=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29) framework
MANIFEST=src/main/AndroidManifest.xml
GEN=target/generated-sources/r
APK=target/resources.ap_
command -v aapt > /dev/null && command -v unzip > /dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-prepare.sh: run apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

# 1. unpack the AARs listed in $1 and put their classes into directory $2; print each AAR's folder
unpack() {
  local aars=() aar dir jar
  IFS=: read -ra aars < "$1" || true
  mkdir -p "$2"
  for aar in "${aars[@]}"; do
    dir=target/aar/$(dirname "${aar#"$REPO"/}")
    [ -f "$dir/AndroidManifest.xml" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
  done
}
main_aars=$(unpack target/aars-main.txt target/classes)
unpack target/aars-test.txt target/test-classes > /dev/null

# 2. aapt: the app's res/ first (it wins), then each AAR's res/ as an overlay
app_package=$(manifest_package "$MANIFEST")
args=(-S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
packages=()
for dir in $main_aars; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  # an R class only for libraries with resources (R.txt lists what the library's own R held)
  if [ -s "$dir/R.txt" ] || [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | { grep -vx "$app_package" || true; } | sort -u | paste -sd: -)
[ -n "$extra" ] && args+=(--extra-packages "$extra")

# skip aapt when nothing it reads changed, so that javac need not recompile the R classes
inputs=(src/main/res "$MANIFEST" target/aars-main.txt "$0")
[ -d src/main/assets ] && inputs+=(src/main/assets)
if [ ! -f "$APK" ] || [ ! -d "$GEN" ] || [ -n "$(find "${inputs[@]}" -newer "$APK" | head -1)" ]; then
  rm -rf "$GEN" && mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" -J "$GEN" -F "$APK"
fi

# 3. tell Robolectric (binary resource mode) where the manifest, the resource apk and R are
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$APK
android_custom_package=$app_package
PROPS
