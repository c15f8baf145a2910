#!/usr/bin/env bash
# Android part of the plain-Maven build (run by exec-maven-plugin in generate-sources).
#  1. explodes every AAR that maven-dependency-plugin copied to target/aar-files (main)
#     and target/test-aar-files (test-only), into target/aar/<name>/
#  2. extracts their classes.jar + libs/*.jar into target/classes (main) or
#     target/test-classes (test-only), so javac and surefire see them
#  3. runs aapt (v1) over the app's res + every main AAR's res: R.java for the manifest
#     package + every AAR's manifest package + $EXTRA_PACKAGES, and target/resources.ap_
# Needs: aapt, unzip (apt-get install -y aapt android-framework-res unzip)
set -euo pipefail

TARGET=${TARGET:?}                 # ${project.build.directory}
MANIFEST=${MANIFEST:?}             # AndroidManifest.xml of the app
RES=${RES:?}                       # app res dir
ASSETS=${ASSETS:-}                 # app assets dir (optional)
FRAMEWORK_APK=${FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-} # colon separated
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_APK" ] || { echo "$FRAMEWORK_APK missing: apt-get install -y android-framework-res" >&2; exit 1; }

MAIN_AARS=()
explode_all() { # <dir of .aar files> <classes output dir> <main|test>
  local src=$1 classes=$2 kind=$3 aar name dir jar
  mkdir -p "$classes"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar "$src"/*.apklib; do
    [ -e "$aar" ] || continue
    name=$(basename "${aar%.*}")
    dir=$TARGET/aar/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    # an apklib carries Java sources: they join the compile (a source root of the pom)
    if [ -d "$dir/src" ]; then mkdir -p "$TARGET/generated-sources/apklib"; cp -r "$dir/src/." "$TARGET/generated-sources/apklib/"; fi
    if [ "$kind" = main ]; then MAIN_AARS+=("$dir"); fi
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}

explode_all "$TARGET/aar-files" "$TARGET/classes" main
explode_all "$TARGET/test-aar-files" "$TARGET/test-classes" test

res_args=(-S "$RES")
asset_args=()
if [ -n "$ASSETS" ] && [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi
packages=()
[ -n "$EXTRA_PACKAGES" ] && IFS=: read -r -a packages <<<"$EXTRA_PACKAGES"
for dir in "${MAIN_AARS[@]}"; do
  # the app's res comes first (highest priority), then the libraries'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

extra_args=()
if [ -n "$extra" ]; then extra_args=(--extra-packages "$extra"); fi

gen=$TARGET/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_APK" \
  -J "$gen" "${extra_args[@]}" \
  -F "$TARGET/resources.ap_"
echo "aapt: ${#MAIN_AARS[@]} AARs, $(( ${#res_args[@]} / 2 )) res dirs, $(( ${#asset_args[@]} / 2 )) asset dirs, R.java for manifest package + $(tr ':' '\n' <<<"$extra" | grep -c .) extra packages"
