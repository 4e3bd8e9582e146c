#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar and target/aar-test:
# puts their classes on the class paths, makes R.java and the resource apk with Debian's aapt,
# and tells Robolectric where the apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/lib" "$t/generated-sources/r"
mkdir -p "$t/lib" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/lib/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  # Debian's aapt (v1) reads these forms of the newer aapt2 only when rewritten.
  for f in "$d"/res/values*/*.xml; do
    if [ -f "$f" ]; then sed -i -E -e 's/<id name="([^"]*)"/<item type="id" name="\1"/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e '/android:lStar/d' "$f"; fi
  done
done
for aar in "$t"/aar-test/*.aar; do
  if [ -f "$t/aar/$(basename "$aar")" ]; then continue; fi
  unzip -qo "$aar" classes.jar -d "$t/lib/test"
  unzip -qo "$t/lib/test/classes.jar" -d "$t/test-classes"
done
rm -f "$t/classes/META-INF/MANIFEST.MF" "$t/test-classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/app.ap_" -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.soldara.clean
EOF
