#!/usr/bin/env bash
# Runs aapt once over the app's res/ and every unpacked AAR's res/: writes R.java for the app and
# for each AAR package into GEN, the resource APK into OUT/resources.ap_, and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
root=$1 aars=$2 gen=$3 out=$4
mkdir -p "$gen" "$out" "$out/config/com/android/tools"
packages=() resdirs=()
for dir in "$aars"/*/; do
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$package")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
  -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.allalix.jphero
PROPS
