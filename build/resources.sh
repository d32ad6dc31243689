#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, and
# compiles the app's and the libraries' resources with Debian's aapt into target/app.ap_, with an
# R class for each library package. The app's own R is the committed R.java, pinned by public.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/libs" "$target/generated-sources/r"
mkdir -p "$target/libs" "$target/classes" "$target/generated-sources/r" "$target/assets"

res_dirs=()
packages=()
for aar in "$target"/aar/*.aar; do
  dir="$target/libs/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# Three idioms of these libraries that Debian's aapt rejects, mended in the unpacked copies only.
find "$target/libs" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
find "$target/libs" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
find "$target/libs" -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
rm "$target/generated-sources/r/media/suhov/pomodorotimer/R.java"

# Robolectric finds the compiled resources through this file on the test class path.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/app.ap_
android_merged_assets=$PWD/$target/assets
android_custom_package=media.suhov.pomodorotimer
EOF
