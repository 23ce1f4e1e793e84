#!/usr/bin/env bash
# Resource step, run by Maven at generate-sources after the AARs are copied to target/aar:
# puts each AAR's classes on the class path (target/classes), links src/main/res with the AARs'
# res through aapt (R for the app and each library package), writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target/aar-x
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r target/classes/com/android/tools
res_args=() packages=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$out/$name"
  if [ -f "$out/$name/classes.jar" ]; then unzip -q -o "$out/$name/classes.jar" -d target/classes; fi
  for jar in "$out/$name"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes; done
  if [[ "$name" == androidx.* ]]; then
    # androidx (only under AndPermission) clashes with the support library's res: its R comes from those.
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
  elif [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    res_args+=(-S "$out/$name/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "lib.common:${packages[*]}")
# Served jars' assets/ (the AMap 2D map's) join the app's assets, as the Android build puts them in the APK.
rm -rf target/assets && cp -r src/main/assets target/assets
[ ! -f target/classpath.txt ] || tr ':' '\n' < target/classpath.txt | grep '\.jar$' | grep -v android-all | while read -r jar; do
  unzip -qq -o "$jar" 'assets/*' -d target 2>/dev/null || true; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A target/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
# The app keeps its own cn.tellazo.lieshang.Manifest; aapt's copies of it are dropped.
find target/generated-sources/r -name Manifest.java -delete
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/target/assets
android_custom_package=cn.tellazo.lieshang
PROPS
