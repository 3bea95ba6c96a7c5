#!/usr/bin/env bash
# Does what the Android build tools would do for this Maven build: unpacks the AARs that Maven
# copied to target/aar (target/aar-test for the tests), puts their classes on the class path,
# merges the assets, and makes the R classes and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
gen=target/generated-sources/r
rm -rf "$gen" target/assets target/aar-unpacked
mkdir -p "$gen" target/assets target/aar-unpacked target/classes target/test-classes
cp -r src/main/assets/. target/assets/
res=() pkgs=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  case "$aar" in target/aar-test/*) [ -f "target/aar/$(basename "$aar")" ] && continue ;; esac
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case "$aar" in target/aar-test/*) classes=target/test-classes ;; *) classes=target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." target/assets/
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A target/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
