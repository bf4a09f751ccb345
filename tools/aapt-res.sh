#!/bin/bash
# Android resources without an Android SDK.
#  1. unpacks every AAR in <aar-dir> (put there by maven-dependency-plugin:copy-dependencies)
#     into <aar-dir>/<name>/ : classes.jar, libs/, res/, AndroidManifest.xml
#  2. when the module has an AndroidManifest.xml, runs Debian's aapt over the module's res/ plus the
#     res/ of every AAR that has resources, writing R.java for the app package, for each such AAR
#     package and for the packages given in $EXTRA_PACKAGES, and the resources APK (.ap_) that
#     Robolectric loads, and the com/android/tools/test_config.properties that tells Robolectric where they are.
# usage: aapt-res.sh <aar-dir> <AndroidManifest.xml> <app-res-dir> <r-java-out-dir> <out.ap_> [framework-res.apk]
set -euo pipefail
AAR_DIR=$1 MANIFEST=$2 APP_RES=$3 GEN=$4 APK=$5
FW=${6:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAR:-jar}
AAPT=${AAPT:-aapt}
mkdir -p "$AAR_DIR"

# 1. unpack (only AARs not yet unpacked, or newer than their unpacked copy)
for aar in "$AAR_DIR"/*.aar; do
  [ -f "$aar" ] || continue
  out="${aar%.aar}"
  [ -f "$out/.unpacked" ] && [ "$out/.unpacked" -nt "$aar" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  (cd "$out" && "$JAR" xf "$aar" && touch .unpacked)
done

[ -f "$MANIFEST" ] || { rm -f "${TEST_CONFIG:-}"; exit 0; }
# Robolectric's build-system file: the manifest and the resources apk it loads
if [ -n "${TEST_CONFIG:-}" ]; then
  mkdir -p "$(dirname "$TEST_CONFIG")"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$MANIFEST" "$APK" > "$TEST_CONFIG"
fi
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 2. aapt
res_args=()
[ -d "$APP_RES" ] && res_args=(-S "$APP_RES")     # the first -S wins when two define the same resource
ASSETS="$(dirname "$MANIFEST")/assets"            # the module's assets go into the resources apk
[ -d "$ASSETS" ] && res_args+=(-A "$ASSETS")
pkgs=()
[ -n "${EXTRA_PACKAGES:-}" ] && pkgs+=($EXTRA_PACKAGES)
for d in "$AAR_DIR"/*/; do
  [ -d "${d}res" ] && [ -n "$(find "${d}res" -type f -print -quit)" ] || continue
  res_args+=(-S "${d}res")
  pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)")
done

# nothing changed since the last run: keep R.java as it is (javac then need not recompile)
if [ -f "$APK" ] && [ -d "$GEN" ] && \
   [ -z "$(find "$MANIFEST" "$AAR_DIR" $( [ -d "$APP_RES" ] && echo "$APP_RES") $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$APK" -print -quit)" ]; then
  exit 0
fi

mkdir -p "$GEN" "$(dirname "$APK")"
extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt: R for $extra"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$GEN" -F "$APK"
